// Stand-in for ads SDK ad manager parcel.
package com.google.android.gms.internal.ads;

public final class zzyo {}
