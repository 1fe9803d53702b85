// Stand-in for ads SDK mediation handler.
package com.velvelin.live.wallpaper;

public interface MediationHandler {}
