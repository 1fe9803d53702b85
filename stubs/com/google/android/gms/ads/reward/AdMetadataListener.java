// Stand-in for ads SDK public ad metadata listener.
package com.google.android.gms.ads.reward;

public abstract class AdMetadataListener {}
