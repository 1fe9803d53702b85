// Stand-in for measurement SDK app metadata parcel.
package com.google.android.gms.measurement.internal;

public final class zzn {}
