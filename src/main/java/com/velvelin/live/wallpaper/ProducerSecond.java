package com.velvelin.live.wallpaper;

import android.content.Context;

public class ProducerSecond extends BasePage<ProducerFirst> {

    public ProducerSecond(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.empty_page;
    }
}
