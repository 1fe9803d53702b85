package com.velvelin.live.wallpaper;

import android.content.Context;

/**
 * A page that sells something.
 */
public abstract class BillingPage<P> extends BasePage<P> {

    public BillingPage(Context context) {
        super(context);
    }
}
