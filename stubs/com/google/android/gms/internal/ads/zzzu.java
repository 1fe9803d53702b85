// Stand-in for ads SDK settings parcel.
package com.google.android.gms.internal.ads;

public final class zzzu {}
