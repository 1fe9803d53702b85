/*
 * Supplies the three ways AbstractAdLoader can obtain an interstitial ad object: a remote one
 * built through an AdManagerProxy with a wrapped context, a local one from the factory's local
 * ad-manager factory, or a fallback holder after the fallback is recorded. All three use the
 * context, ad size, ad unit id and request fixed at construction.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvh;

/**
 * 全屏广告加载工具
 */
public final class InterstitialAdLoader extends AbstractAdLoader {
  public final Context context;
  public final String adUnitId;
  public final zzvh adSize;
  public final AdLoaderFactory loaderFactory;
  public final AdRequestConfig adRequest;

  public InterstitialAdLoader(AdLoaderFactory factory, Context ctx, zzvh size, String str,
      AdRequestConfig req) {
    this.loaderFactory = factory;
    this.context = ctx;
    this.adSize = size;
    this.adUnitId = str;
    this.adRequest = req;
  }

  @Override
  public final Object createFallback() {
    AdLoaderFactory.recordFallback(context, "interstitial");
    return new InterstitialAdHolder();
  }

  @Override
  public final Object createLocal() {
    return AdLoaderFactory.getLocalFactory(loaderFactory).newAdManager(context, this.adSize, this.adUnitId, adRequest,
        2);
  }

  @Override
  public final Object createRemote(AdManagerProxy creator) {
    return creator.zzb(ContextWrapperHelper.wrap(context), adSize, adUnitId, adRequest,
        201604000);
  }
}
