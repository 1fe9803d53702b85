// Stand-in for Play services sign-in response parcel.
package com.google.android.gms.signin.internal;

public final class zaj {}
