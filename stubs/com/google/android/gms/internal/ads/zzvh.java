// Stand-in for ads SDK ad size parcel.
package com.google.android.gms.internal.ads;

public final class zzvh {}
