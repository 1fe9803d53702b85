/*
 * Runnable that holds an owner and a zaj result and, when run, passes both to
 * SignInResultHandler.deliverResult, so the delivery can be scheduled as its own task.
 */
package com.velvelin.live.wallpaper;

import com.google.android.gms.signin.internal.zaj;

public final class DeferredCallback implements Runnable {
    public final SignInResultHandler owner;

    public final zaj result;

    public DeferredCallback(SignInResultHandler owner, zaj response) {
        this.owner = owner;
        this.result = response;
    }

    @Override
    public final void run() {
        SignInResultHandler.deliverResult(owner, result);
    }
}
