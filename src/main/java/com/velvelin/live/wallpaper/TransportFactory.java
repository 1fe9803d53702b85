/*
 * Creates a Transport from an ad web view, a number, a tag and request options.
 */
package com.velvelin.live.wallpaper;

public interface TransportFactory {
    Transport create(AdWebView adWebView, int number, String tag, RequestOptions options);
}
