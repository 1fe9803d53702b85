/*
 * Produces a signal response through three AbstractAdLoader hooks: createLocal loads a creator
 * class by name through ModuleLoader and asks it for the response, createRemote asks an
 * AdManagerProxy to generate the signal, and createFallback yields null. Both working paths pass
 * the wrapped context, signalParams and the same fixed constant.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.os.RemoteException;

public final class SignalGenerator extends AbstractAdLoader {
    public final Context context;
    public final AdRequestConfig signalParams;

    public SignalGenerator(AdLoaderFactory factory, Context context, AdRequestConfig signalParams) {
        this.context = context;
        this.signalParams = signalParams;
    }

    @Override
    public final Object createLocal() {
        return loadSignalGenerator();
    }

    public final AdResponse loadSignalGenerator() {
        AdRequest wrap = ContextWrapperHelper.wrap(this.context);
        try {
            Context context = this.context;
            AdRequestProvider creator = (AdRequestProvider) ModuleLoader.load(context, "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl", SignalGeneratorCreator::create);
            AdRequestConfig adRequestConfig = this.signalParams;
            return creator.requestAd(wrap, adRequestConfig, 201604000);
        } catch (ModuleException | RemoteException | NullPointerException unused) {
            return null;
        }
    }

    @Override
    public final Object createFallback() {

        return null;
    }

    @Override
    public final Object createRemote(AdManagerProxy proxy) {
        return proxy.generateSignal(ContextWrapperHelper.wrap(this.context), this.signalParams, 201604000);
    }
}
