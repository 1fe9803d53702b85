// Stand-in for ads SDK mute-this-ad listener binder.
package com.velvelin.live.wallpaper;

import android.os.IInterface;
import android.os.RemoteException;

public interface MuteListener extends IInterface {
    void onAdMuted() throws RemoteException;
}
