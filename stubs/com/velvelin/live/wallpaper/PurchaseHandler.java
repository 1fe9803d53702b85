// Stand-in for ads SDK binder type.
package com.velvelin.live.wallpaper;

public interface PurchaseHandler {}
