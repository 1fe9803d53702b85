// Stand-in for Play services API feature.
package com.google.android.gms.common;

public final class Feature {}
