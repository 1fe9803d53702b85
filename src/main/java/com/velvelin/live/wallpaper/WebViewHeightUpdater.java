/*
 * Message handler that sets an AdWebView's content height from the "height" entry of a message
 * map, and requests layout only when the parsed value differs from the current height.
 */
package com.velvelin.live.wallpaper;

import android.text.TextUtils;

import java.util.Map;

public final class WebViewHeightUpdater implements MessageHandler {
  public final AdWebView webView;

  public WebViewHeightUpdater(AdWebView webView) {
    this.webView = webView;
  }

  @Override
  public final void onMessage(Object object, Map map) {
    if (map != null) {
      String s = (String) map.get("height");
      if (!TextUtils.isEmpty(s)) {
        try {
          // A missing or empty height is ignored; a non-numeric value such as "120px" makes
          // parseInt throw, which is caught and logged, while "120" sets 120.
          int parseInt = Integer.parseInt(s);
          synchronized (this.webView) {
            if (this.webView.getContentHeight() != parseInt) {
              this.webView.setContentHeight(parseInt);
              this.webView.requestLayout();
            }
          }
        } catch (Exception e) {
          AdLogger.error("Exception occurred while getting webview content height", e);
        }
      }
    }
  }
}
