/*
 * The banner library's circle page indicator, with nothing added.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;

import com.youth.banner.indicator.CircleIndicator;

/**
 * The dashboard banner's page indicator.
 */
public class BannerIndicator extends CircleIndicator {

    public BannerIndicator(Context context) {
        super(context);
    }
}
