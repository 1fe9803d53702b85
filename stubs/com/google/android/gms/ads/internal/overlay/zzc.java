// Stand-in for ads SDK ad overlay.
package com.google.android.gms.ads.internal.overlay;

public class zzc {
    public void zzum() {}
}
