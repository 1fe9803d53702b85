/*
 * Declares an Android IInterface contract for loading and controlling an ad: configuration
 * setters, loading by unit id or by key, playback controls, and queries for its state and response
 * info.
 */
package com.velvelin.live.wallpaper;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzaic;
import com.google.android.gms.internal.ads.zzzu;

import java.util.List;

public interface IAdManager extends IInterface {
    float getVolume();

    void setVolume(float volume);

    void setVideoController(zzzu controller);

    void setCallback(AdRequestConfig callback);

    /**
     * Parameters come in the opposite order from loadAdWithKey.
     */
    void loadAd(AdRequest request, String adUnitId);

    void setListener(AdListener listener);

    void loadAdWithKey(String adUnitKey, AdRequest request);

    void setMuted(boolean muted);

    void stop();

    void setCustomData(String customData);

    void initialize();

    List<zzaic> getResponseInfos();

    boolean isPlaying();

    String getAdUnitId();

    void setAdUnitId(String adUnitId);
}
