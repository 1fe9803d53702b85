/*
 * A page whose only addition is naming R.layout.empty_page as the layout that ClientBase inflates.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;

public class EmptyPage extends BasePage<EmptyPresenter> {

    public EmptyPage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.empty_page;
    }
}
