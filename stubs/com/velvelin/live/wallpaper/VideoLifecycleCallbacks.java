// Stand-in for ads SDK video lifecycle callbacks binder.
package com.velvelin.live.wallpaper;

import android.os.IInterface;

public interface VideoLifecycleCallbacks extends IInterface {}
