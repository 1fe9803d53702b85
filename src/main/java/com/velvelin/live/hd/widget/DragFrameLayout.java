/*
 * Lets the user drag two weather children to custom positions and keeps those positions between
 * layouts. A ViewDragHelper captures only the children with ids x1 and x6 and clamps them inside
 * the parent. On release it stores each child's position as a "left#top" string under a
 * Preferences key. After inflation, animateToSaved() slides the children to the saved spots. Every
 * onLayout() then calls restorePositions() to re-apply them, because the FrameLayout pass puts the
 * children back at their XML positions. The restore, animate and reset code takes child 0 as the
 * area view and child 1 as the detail view.
 */
package com.velvelin.live.hd.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.velvelin.live.wallpaper.DisplayUtil;
import com.velvelin.live.wallpaper.Logger;
import com.velvelin.live.wallpaper.Preferences;
import com.velvelin.live.wallpaper.R;
import com.velvelin.live.wallpaper.WeatherRenderer;

public class DragFrameLayout extends FrameLayout {

    public ViewDragHelper dragHelper;
    public static final String TAG = DragFrameLayout.class.getSimpleName();

    /**
     * Passed to Logger.log as its first argument on every log call in this class.
     */
    public static boolean debug = false;

    public DragFrameLayout(Context context) {
        this(context, null);
        initDragHelper();
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public static String getLogTag() {
        return TAG;
    }


    public final void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    /**
     * Places each child directly with layout() using its measured size. For example, a saved
     * "120#340" on a 400x200 view gives layout(120, 340, 520, 540). A stored value without '#' or
     * with non-numeric parts throws here.
     */
    public final void restorePositions(final View weatherArea, final View weatherDetail) {
        String weatherInfo = Preferences.getInstance().getString("KEY_WEATHER_WIDGET_CUSTOM_AREA");
        if (!TextUtils.isEmpty(weatherInfo)) {
            if (weatherArea != null) {
                String[] info = weatherInfo.split("#");
                int left = Integer.parseInt(info[0]);
                int top = Integer.parseInt(info[1]);
                weatherArea.layout(left, top, left + weatherArea.getMeasuredWidth(), top + weatherArea.getMeasuredHeight());
                Logger.log(debug, getLogTag(), "weatherArea2 " + info[0] + " " + info[1]);
            }
        }

        final String weatherDetailInfo = Preferences.getInstance().getString("KEY_WEATHER_WIDGET_CUSTOM_DETAIL");
        if (!TextUtils.isEmpty(weatherDetailInfo)) {
            if (weatherDetail != null) {
                String[] info = weatherDetailInfo.split("#");
                int left = Integer.parseInt(info[0]);
                int top = Integer.parseInt(info[1]);
                weatherDetail.layout(left, top, left + weatherDetail.getMeasuredWidth(), top + weatherDetail.getMeasuredHeight());
                Logger.log(debug, getLogTag(), "weatherDetail2 " + info[0] + " " + info[1]);
            }
        } else {
            if (TextUtils.isEmpty(weatherDetailInfo)) {
                if (weatherDetail != null) {
                    WeatherRenderer.detailTop = weatherDetail.getTop();
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        // Drives the settle animation started by smoothSlideViewTo(). Each frame moves the view
        // one step and requests the next frame until continueSettling returns false.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Saved positions are slid to with delays of 200 and 400 ms. The second slide finds the
        // helper still settling and retries every 16 ms from smoothSlideTo().
        animateToSaved(getChildAt(0), getChildAt(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Saved positions are re-applied after super.onLayout() both when idle and while a view is
        // captured. Otherwise a layout pass would snap the children back to their XML positions.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            restorePositions(getChildAt(0), getChildAt(1));
        } else {
            if (dragHelper.getCapturedView() != null) {
                restorePositions(getChildAt(0), getChildAt(1));
            }
        }
        Logger.log(debug, getLogTag(), "onLayout");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to this view, so the helper sees the
        // move and up events it needs to drag and release.
        dragHelper.processTouchEvent(event);
        return true;
    }

    public ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only these two ids can be dragged; touches on other children are never captured.
            return child.getId() == R.id.x1 || child.getId() == R.id.x6;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The left edge is clamped between the left padding and width minus child width, with
            // no right padding. For a 1080 px parent, a 400 px child and no padding, left stays in
            // 0..680.
            int min = getPaddingLeft();
            int max = getWidth() - child.getMeasuredWidth();
            if (left < min) {
                return getPaddingLeft();
            }
            if (left > max) {
                return getWidth() - child.getMeasuredWidth();
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The same rule applies vertically: top stays between the top padding and height minus
            // child height.
            int min = getPaddingTop();
            int max = getHeight() - child.getMeasuredHeight();
            if (top < min) {
                return getPaddingTop();
            }
            if (top > max) {
                return getHeight() - child.getMeasuredHeight();
            }
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets ViewDragHelper capture a drag that starts on a clickable
            // child. A child as wide as the parent gets 0 and cannot be dragged that way.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // The drawable marks the child while it is held. On release the background is reset to
            // the R.color.hw colour.
            capturedChild.setBackgroundResource(R.drawable.em);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            releasedChild.setBackgroundColor(getContext().getResources().getColor(R.color.hw));
            // store positions.
            String pos = releasedChild.getLeft() + "#" + releasedChild.getTop();
            if (releasedChild.getId() == R.id.x1) {
                Preferences.getInstance().putString("KEY_WEATHER_WIDGET_CUSTOM_AREA", pos);
            } else if (releasedChild.getId() == R.id.x6) {
                Preferences.getInstance().putString("KEY_WEATHER_WIDGET_CUSTOM_DETAIL", pos);
            }
            Logger.log(debug, getLogTag(), releasedChild.getClass().getSimpleName() + " location : " + pos);
        }

        @Override
        public void onViewDragStateChanged(int state) {
        }
    };

    /**
     * Slides rather than lays out, so the saved positions animate in after inflation. The 200 and
     * 400 ms delays give the first slide a head start.
     */
    public final void animateToSaved(View weatherArea, View weatherDetail) {
        String weatherInfo = Preferences.getInstance().getString("KEY_WEATHER_WIDGET_CUSTOM_AREA");
        if (!TextUtils.isEmpty(weatherInfo)) {
            if (weatherArea != null) {
                String[] info = weatherInfo.split("#");
                smoothSlideTo(weatherArea, Integer.parseInt(info[0]), Integer.parseInt(info[1]), 200);
                Logger.log(debug, getLogTag(), "weatherArea " + info[0] + " " + info[1]);
            }
        }

        String weatherDetailInfo = Preferences.getInstance().getString("KEY_WEATHER_WIDGET_CUSTOM_DETAIL");
        if (!TextUtils.isEmpty(weatherDetailInfo)) {
            if (weatherDetail != null) {
                String[] info = weatherDetailInfo.split("#");
                smoothSlideTo(weatherDetail, Integer.parseInt(info[0]), Integer.parseInt(info[1]), 400);
                Logger.log(debug, getLogTag(), "weatherDetail " + info[0] + " " + info[1]);
            }
        }
    }

    public void smoothSlideTo(final View view, final int finalLeft, final int finalTop, int delayTimeMillris) {
        // The slide waits for the given delay. smoothSlideViewTo() returns true only when the view
        // must move, and only then is a frame requested to start computeScroll().
        postDelayed(() -> {
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
                // The one helper settles one view at a time, so this slide waits for the running one.
                smoothSlideTo(view, finalLeft, finalTop, 16);
            } else if (dragHelper.smoothSlideViewTo(view, finalLeft, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(DragFrameLayout.this);
            }
        }, delayTimeMillris);

    }

    /**
     * Slides the area view to 81 dp below the top padding and the detail view to 108 dp above the
     * bottom, 200 ms later. Storing "" makes the isEmpty checks skip both keys, so later layouts
     * keep the default positions.
     */
    public void resetPositions() {
        View areaView = getChildAt(0);
        if (areaView != null) {
            smoothSlideTo(areaView, getPaddingLeft(), getPaddingTop() + DisplayUtil.dp(81.0f), 0);
            Preferences.getInstance().putString("KEY_WEATHER_WIDGET_CUSTOM_AREA", "");// clear saves.
        }

        View detailView = getChildAt(1);
        if (detailView != null) {
            smoothSlideTo(detailView, getPaddingLeft(), getPaddingTop() + getHeight() - detailView.getHeight() - DisplayUtil.dp(108.0f), 200);
            Preferences.getInstance().putString("KEY_WEATHER_WIDGET_CUSTOM_DETAIL", "");// clear saves.
        }
    }
}
