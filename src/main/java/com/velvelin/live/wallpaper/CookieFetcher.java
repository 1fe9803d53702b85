/*
 * Callable that returns the cookie string CookieManager holds for the URL under
 * ConfigKeys.cookieUrl, or an empty string when given a null manager.
 */
package com.velvelin.live.wallpaper;

import android.webkit.CookieManager;

import java.util.concurrent.Callable;

public final class CookieFetcher implements Callable {
  public final CookieManager cookieManager;

  @Override
  public final Object call() {
    return cookieManager == null ? "" :
        cookieManager.getCookie(Config.getInstance().get(ConfigKeys.cookieUrl));
  }

  public CookieFetcher(CookieManager cm) {
    this.cookieManager = cm;
  }
}
