/*
 * Runnable that fetches the app instance id through the measurement service's client and hands it
 * to a callback. run asks MeasurementService.getClient for a client. With no client it logs a
 * warning. Otherwise it fetches the id, stores a non-null id in both the id store and the
 * settings' appInstanceId, and then calls markClientUsed. A RemoteException is only logged. The
 * finally block hands the callback the fetched id, or null after any failure, whatever happened
 * before it.
 */
package com.velvelin.live.wallpaper;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

public final class AppInstanceIdTask implements Runnable {
    public final zzn appInfo;
    public final AppInstanceIdCallback callback;
    public final MeasurementService service;

    public AppInstanceIdTask(MeasurementService measurementService, zzn appInfo, AppInstanceIdCallback appInstanceIdCallback) {
        this.service = measurementService;
        this.appInfo = appInfo;
        this.callback = appInstanceIdCallback;
    }

    @Override
    public final void run() {
        String str = null;
        try {
            try {
                AppInstanceIdClient client = MeasurementService.getClient(this.service);
                if (client == null) {
                    this.service.getLogger().warn().log("Failed to get app instance id");
                } else {
                    str = client.fetchAppInstanceId(this.appInfo);
                    if (str != null) {
                        this.service.getIdStore().set(str);
                        this.service.getSettings().appInstanceId.set(str);
                    }
                    MeasurementService.markClientUsed(this.service);
                }
            } catch (RemoteException e) {
                this.service.getLogger().warn().log("Failed to get app instance id", e);
            }
        } finally {
            this.service.getCallbacks().deliverResult(this.callback, str);
        }
    }
}
