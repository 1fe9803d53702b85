/*
 * A ViewPager whose swipe paging is off by default and is toggled through setEnabled(). While the
 * flag is false, touch interception and handling both return false, so touches go to the pages.
 */
package com.velvelin.live.hd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so swiping is disabled until setEnabled(true) is called.
     */
    public boolean scrollEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the flag changes; super.setEnabled is not called, so the View's own enabled state
        // stays as it was.
        this.scrollEnabled = enabled;
    }
}
