// Stand-in for ads SDK service locator (no JS engine, main looper, errors logged).
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.ads.zzbbd;
import com.velvelin.live.wallpaper.FunctionProvider;
import com.velvelin.live.wallpaper.ShutdownTask;
import com.velvelin.live.wallpaper.Tasks;

public final class zzq {
    public interface Engines {
        FunctionProvider getProvider(Context context, zzbbd versionInfo);
    }

    public interface Loopers {
        Looper b();
    }

    public interface Reporter {
        void a(Throwable throwable, String where);
    }

    public interface Shutdown {
        void b(ShutdownTask task);
    }

    public static Engines zzlj() {
        return (context, versionInfo) -> (name, in, out) ->
                input -> Tasks.immediateFailed(new IllegalStateException("No ads JS engine for " + name));
    }

    public static Loopers zzlk() {
        return Looper::getMainLooper;
    }

    public static Reporter zzla() {
        return (throwable, where) -> Log.e("Ads", where, throwable);
    }

    public static Shutdown zzls() {
        return task -> { };
    }
}
