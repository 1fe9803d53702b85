package com.velvelin.live.wallpaper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class StartupCheck {

    /**
     * True in the process named after the package, or when the process is not listed.
     */
    public static boolean isMainProcess() {
        Context context = App.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
