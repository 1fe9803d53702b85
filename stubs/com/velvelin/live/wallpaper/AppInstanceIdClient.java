// Stand-in for measurement SDK remote service that knows the app instance id.
package com.velvelin.live.wallpaper;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

public interface AppInstanceIdClient {
    String fetchAppInstanceId(zzn appInfo) throws RemoteException;
}
