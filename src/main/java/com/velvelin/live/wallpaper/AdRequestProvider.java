/*
 * Binder interface that turns an ad request, its configuration and a session id into an ad
 * response.
 */
package com.velvelin.live.wallpaper;

import android.os.IInterface;

public interface AdRequestProvider extends IInterface {
    AdResponse requestAd(AdRequest adRequestParcel, AdRequestConfig adRequestConfiguration, int sessionId);
}
