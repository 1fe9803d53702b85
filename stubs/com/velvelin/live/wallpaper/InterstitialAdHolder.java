// Stand-in for ads SDK no-op ad manager, used when no ad can be made.
package com.velvelin.live.wallpaper;

public final class InterstitialAdHolder {}
