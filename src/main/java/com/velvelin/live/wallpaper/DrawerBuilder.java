package com.velvelin.live.wallpaper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Puts the activity's content in a NavigationDrawer whose menu, from the given layout, slides in
 * from the start edge; the toolbar's menu button opens and closes it.
 */
public class DrawerBuilder {
    private final BaseActivity activity;
    private Toolbar toolbar;
    private boolean indicatorEnabled = true;
    private boolean swipeEnabled = true;
    private int marginDp;
    private int elevationDp;
    private float scrimAlpha;
    private int layoutRes;
    private DrawerListener listener;

    public DrawerBuilder(BaseActivity activity) {
        this.activity = activity;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** Whether the menu button turns into an arrow as the drawer opens. */
    public void setDrawerIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    /** Without swiping, only the menu button opens the drawer. */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** The drawer keeps its open state under its id, which the activity saves and restores. */
    public void restoreState(Bundle savedInstanceState) {
    }

    /** The drawer spans the window less this many dp, which show the content beside it. */
    public void setDrawerWidthDp(int dp) {
        marginDp = dp;
    }

    public void setElevation(int dp) {
        elevationDp = dp;
    }

    /** How dark the content gets behind the open drawer (0..1). */
    public void setScrimAlpha(float alpha) {
        scrimAlpha = alpha;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setListener(DrawerListener listener) {
        this.listener = listener;
    }

    public NavigationDrawer build() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View page = content.getChildAt(0);
        content.removeView(page);
        NavigationDrawer drawer = new NavigationDrawer(activity);
        drawer.setId(R.id.drawer);
        drawer.addView(page);
        View menu = LayoutInflater.from(activity).inflate(layoutRes, drawer, false);
        int width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp(marginDp);
        drawer.addView(menu, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        content.addView(drawer);
        drawer.setDrawerElevation(DisplayUtil.dp(elevationDp));
        drawer.setScrimColor(Color.argb(Math.round(scrimAlpha * 255), 0, 0, 0));
        if (!swipeEnabled) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        if (toolbar != null) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
            toggle.setDrawerSlideAnimationEnabled(indicatorEnabled);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            // The toggle refuses a drawer locked closed; the lock only stops swiping.
            toolbar.setNavigationOnClickListener(v -> {
                if (drawer.isOpen()) {
                    drawer.close();
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            });
        }
        if (listener != null) {
            drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerStateChanged(int newState) {
                    listener.onDrawerStateChanged();
                }
            });
        }
        return drawer;
    }
}
