// Stand-in for Play services object wrapper of a Context.
package com.velvelin.live.wallpaper;

import android.content.Context;

public final class ContextWrapperHelper implements AdRequest {
    public final Context context;

    private ContextWrapperHelper(Context context) {
        this.context = context;
    }

    public static AdRequest wrap(Context context) {
        return new ContextWrapperHelper(context);
    }
}
