// Stand-in for Play services dynamite module loader; no module is installed.
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

public final class ModuleLoader {
    public interface Creator<T> {
        T create(IBinder binder);
    }

    public static <T> T load(Context context, String className, Creator<T> creator) throws ModuleException, RemoteException {
        throw new ModuleException("No module for " + className);
    }
}
