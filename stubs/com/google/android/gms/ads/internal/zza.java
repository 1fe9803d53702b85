// Stand-in for ads SDK ads manager of a web view.
package com.google.android.gms.ads.internal;

public final class zza {}
