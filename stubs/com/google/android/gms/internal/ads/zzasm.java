// Stand-in for ads SDK signal request parcel.
package com.google.android.gms.internal.ads;

public final class zzasm {}
