// Stand-in for Play services sign-in coordinator; results are dropped.
package com.velvelin.live.wallpaper;

import com.google.android.gms.signin.internal.zaj;

public final class SignInResultHandler {
    public static void deliverResult(SignInResultHandler owner, zaj response) {}
}
