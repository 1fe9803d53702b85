// Stand-in for ads SDK version info parcel.
package com.google.android.gms.internal.ads;

public final class zzbbd {}
