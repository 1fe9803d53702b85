// Stand-in for ads SDK ad request parcel.
package com.google.android.gms.internal.ads;

public final class zzve {}
