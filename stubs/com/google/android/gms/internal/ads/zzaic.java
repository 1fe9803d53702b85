// Stand-in for ads SDK adapter status parcel.
package com.google.android.gms.internal.ads;

public final class zzaic {}
