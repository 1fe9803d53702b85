// Stand-in for the ads SDK's public app event listener, whose contract the app copies as
// AppEventListener2.
package com.google.android.gms.ads.doubleclick;

import com.velvelin.live.wallpaper.AppEventListener2;

public interface AppEventListener extends AppEventListener2 {}
