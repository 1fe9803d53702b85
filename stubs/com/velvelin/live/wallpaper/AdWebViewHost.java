// Stand-in for ads SDK target of a web view message.
package com.velvelin.live.wallpaper;

public interface AdWebViewHost {}
