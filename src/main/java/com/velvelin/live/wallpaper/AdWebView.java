/*
 * Contract for an ad-hosting web view that is also an AdComponent and a lifecycle and state
 * listener, exposing its host context and activity, request identity, sizing, overlay, loader and
 * cache, and JavaScript bridging through Transport objects.
 */
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzbbd;

public interface AdWebView extends AdComponent, AdLifecycleListener, AdStateListener {
    int getRequestCount();

    String getRequestId();

    Context getContext();

    zza getAdsManager();

    Activity getActivity();

    AdWebViewClient getWebViewClient();

    zzbbd getAdSizeInfo();

    int getAdHeight();

    int getContentHeight();

    void setContentHeight(int height);

    void requestLayout();

    void addJavascriptInterface(String iface, Transport remote);

    void setOverlayEnabled(boolean enable);

    /**
     * getAdOverlay, getAdState and getAdCache may each return null, so callers must check before
     * use.
     */
    @Nullable
    AdOverlay getAdOverlay();

    void setAdLoader(AdLoader adLoader);

    @Nullable
    AdLoader getAdState();

    @Nullable
    AdCache getAdCache();

    void destroyAdContainer();

    void setBackgroundColor(int color);

    void onAdResumed();

    void setDelayedFlag(boolean delayed, long timestamp);

    Transport getPropertyAdapter(String prop);
}
