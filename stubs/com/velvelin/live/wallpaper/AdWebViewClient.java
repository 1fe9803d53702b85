// Stand-in for ads SDK web view client.
package com.velvelin.live.wallpaper;

public interface AdWebViewClient {}
