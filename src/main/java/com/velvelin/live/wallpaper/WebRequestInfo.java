/*
 * Holds a web request's URL string, parsed Uri and headers, built either from a URL alone or from
 * a Lollipop-or-later WebResourceRequest.
 */
package com.velvelin.live.wallpaper;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class WebRequestInfo {
  public final String url;
  public final Uri uri;
  public final Map<String, String> headers;

  public WebRequestInfo(String url) {
    this(url, Uri.parse(url), null, null);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public WebRequestInfo(WebResourceRequest request) {
    this(
        request.getUrl().toString(),
        request.getUrl(),
        request.getMethod(),
        request.getRequestHeaders());
  }

  // The method is accepted but not kept.
  public WebRequestInfo(
      String url, Uri uri, @Nullable String method, @Nullable Map<String, String> headers) {
    this.url = url;
    this.uri = uri;
    // A null map becomes the immutable empty map, so readers need no null check but cannot write
    // to it; a map that is passed in is stored as given.
    this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
  }
}
