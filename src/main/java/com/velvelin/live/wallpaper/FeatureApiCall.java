/*
 * Abstract base for a call that runs against a client of type A, reports its outcome through a
 * ResultSource of Void and may name the Features it needs.
 */
package com.velvelin.live.wallpaper;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public abstract class FeatureApiCall<A extends ApiClientHost.Client, L> {
    public abstract void doExecute(A client, ResultSource<Void> source);

    public abstract @Nullable Feature[] getFeatures();

    // Always throws a NullPointerException.
    public final boolean isFeatureAvailable() {
        throw null;
    }

    public abstract void cancel();
}
