// Stand-in for ads SDK request settings.
package com.google.android.gms.internal.ads;

public final class zzuw {}
