/*
 * A transient panel that fades in over its host, shows a progress bar and title, and can attach a
 * view supplied by the application's DOWNLOAD_WALLPAPER download task. show() starts the entrance,
 * posts showTask at 4000 ms to reveal the close button and hideTask at 7000 ms to mark fallback.
 * attach() marks the panel started and records the dismiss listener. Both the close button and the
 * attach() path end in animateHide(), which cancels both pending runnables, hides the view and
 * hands any attached view back to its task. The started, showing and fallback flags are shared by
 * these paths and decide the title, readiness and whether the host activity is finished.
 */
package com.velvelin.live.hd.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.richpath.RichPathView;
import com.velvelin.live.wallpaper.BasePage;
import com.velvelin.live.wallpaper.DownloadTask;
import com.velvelin.live.wallpaper.R;
import com.velvelin.live.wallpaper.ResUtil;
import com.velvelin.live.wallpaper.RichPathAnimator;
import com.velvelin.live.wallpaper.SettingKey;
import com.velvelin.live.wallpaper.ViewInflater;
import com.velvelin.live.wallpaper.WallpaperApp;

public class DownloadLayout extends FrameLayout implements View.OnClickListener {

    public TextView titleView;
    public NumberProgressBar progressBar;
    public ViewGroup wallpaperContainer;
    public ViewGroup detailContainer;
    public ImageView closeButton;

    public DismissListener dismissListener;

    public boolean started;
    public boolean showing;
    public boolean fallback;

    public WallpaperApp manager;

    /**
     * Runs 4000 ms after show(). Setting showing here is what lets isReady() return true for
     * non-premium users.
     */
    public Runnable showTask = new Runnable() {
        @Override
        public void run() {
            showing = true;
            closeButton.setVisibility(VISIBLE);
        }
    };

    public interface DismissListener {
        void onDismiss(View view);
    }

    /**
     * Runs 7000 ms after show(), three seconds after showTask. It sets fallback so that isReady()
     * and attach() stop waiting for a wallpaper view, and it updates the title only once attach()
     * has set started.
     */
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            fallback = true;
            if (isStarted()) {
                updateTitle();
            }
            progressBar.setFakeComplete(false);
        }
    };


    public DownloadLayout(Context context) {
        this(context, null);
    }

    public DownloadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Child views are looked up right after inflation, so every later method expects these ids to
     * exist in that layout.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        manager = WallpaperApp.getCurrent();
        LayoutInflater.from(context).inflate(R.layout.d3, this);
        titleView = findViewById(R.id.vj);
        progressBar = findViewById(R.id.kb);
        wallpaperContainer = findViewById(R.id.jl);
        detailContainer = findViewById(R.id.jm);
        closeButton = findViewById(R.id.kg);
        closeButton.setVisibility(INVISIBLE);
        closeButton.setOnClickListener(this);
        // Posted so the height is measured before it is read. Pinning the pivot to the bottom edge
        // makes the scaleY animation in animateHide() collapse the panel toward its bottom.
        post(() -> {
            setPivotY(getMeasuredHeight());
        });
    }

    /**
     * Walks two levels up the view tree and finishes the activity only when that ancestor is a
     * BasePage. Any exception on the way, such as a missing parent, is printed and swallowed.
     */
    public final void finishHost() {
        try {
            ViewParent page = getParent().getParent();
            if (page instanceof BasePage) {
                ((BasePage) page).getActivity().finish();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // After attach() the close button only hides and notifies the listener. Before attach() it
        // hides without notifying and finishes the hosting activity.
        if (isStarted()) {
            hide(true);
        } else {
            hide(false);
            finishHost();
        }
    }

    public boolean isReady() {
        if (manager.isPremium()) {
            return true;
        }
        if (!showing) {
            return false;
        }
        // Premium wins outright. Otherwise it is ready only after showTask has run
        // and either a wallpaper view is attached or fallback is set.
        return hasChildViews() || fallback;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The child-count check keeps a second copy of the task's view from being attached when show()
     * already attached one.
     */
    public void showWallpaper() {
        if (!hasChildViews()) {
            View view = manager.getAdManager().getDownloadTask(SettingKey.DOWNLOAD_WALLPAPER).getView();
            ViewInflater.attachView(wallpaperContainer, view, true);
        }
    }

    public final void updateTitle() {
        titleView.setText(ResUtil.getString(getContext(), R.string.gt));
        RichPathView checkMark = findViewById(R.id.kd);

        // The tag is a run-once marker: the animation starts on the first call only.
        if (checkMark.getTag() == null) {
            RichPathAnimator.animate(checkMark);
            checkMark.setTag(titleView);
        }
    }

    /**
     * Both timers are posted before anything else, and animateHide() removes them. A dismiss
     * before 4000 ms therefore never reveals the close button.
     */
    public void show() {
        postDelayed(showTask, 4000);
        postDelayed(hideTask, 3000 + 4000);
        animateShow();
        titleView.setText(ResUtil.getString(getContext(), R.string.gs));
        // Premium users get no attached view. Clearing and unpadding the detail container
        // collapses it.
        if (manager.isPremium()) {
            detailContainer.removeAllViews();
            detailContainer.setPadding(0, 0, 0, 0);
        } else {
            DownloadTask task = manager.getAdManager().getDownloadTask(SettingKey.DOWNLOAD_WALLPAPER);
            // If the view is ready now, it is attached at once. Otherwise the task is started, and
            // only a failed start sets fallback straight away instead of waiting for hideTask.
            if (task.isAvailable()) {
                ViewInflater.attachView(wallpaperContainer, task.getView(), true);
            } else {
                if (!task.start(false)) {
                    fallback = true;
                    detailContainer.removeAllViews();
                    detailContainer.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Scale and fade run together over 200 ms. All cleanup waits for onAnimationEnd, so state
     * stays unchanged while the panel shrinks.
     */
    public final void animateHide(final boolean dismiss) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(DownloadLayout.this, View.SCALE_Y, 1.0f, 0.0f),
                ObjectAnimator.ofFloat(DownloadLayout.this, View.ALPHA, 1.0f, 0.0f)
        );
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(200);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The runnables are cancelled first so that showTask or hideTask cannot touch the
                // panel after it is gone.
                removeCallbacks(showTask);
                removeCallbacks(hideTask);
                setVisibility(GONE);
                // An attached view is removed from the container before the task's show() is
                // called.
                if (hasChildViews()) {
                    wallpaperContainer.removeAllViews();
                    manager.getAdManager().getDownloadTask(SettingKey.DOWNLOAD_WALLPAPER).show();
                }
                // Listener callbacks need both a registered listener and dismiss == true. The
                // pre-attach close path therefore never notifies.
                if (dismissListener != null && dismiss) {
                    dismissListener.onDismiss(DownloadLayout.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Recolours the first child, the root inflated in init(), as the hide animation
                // begins.
                getChildAt(0).setBackgroundColor(ContextCompat
                        .getColor(getContext(), R.color.hw));
            }
        });

        set.start();
    }

    /**
     * Returns false when the container is missing, so callers work before the layout has been
     * inflated.
     */
    public final boolean hasChildViews() {
        boolean validFrame = wallpaperContainer != null;
        return validFrame && wallpaperContainer.getChildCount() > 0;
    }

    public void setProgressTag(Object object) {
        progressBar.setTag(object);
    }

    /**
     * Only alpha is animated here; scaleY is not reset. Visibility becomes VISIBLE when the
     * animation starts, which undoes the GONE set by an earlier hide.
     */
    public final void animateShow() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(DownloadLayout.this, View.ALPHA, 0.0f, 1.0f)
        );
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(200);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }
        });

        set.start();
    }

    public void attach(DismissListener listener) {
        this.started = true;

        this.dismissListener = listener;
        // If content is already there, the finished title shows now. Otherwise the progress bar
        // fakes completion until hideTask sets it back to false and updates the title.
        if (hasChildViews() || fallback) {
            updateTitle();
        } else {
            progressBar.setFakeComplete(true);
        }
        // && binds tighter than ||, so this is premium || (no wallpaper view && fallback).
        // In either case there is nothing to wait for, and the layout dismisses itself 100 ms
        // later.
        if (manager.isPremium() || !hasChildViews() && fallback) {
            postDelayed(()->{
                hide(true);
            }, 100);

        }
    }

    public void hide(boolean dismiss) {
        animateHide(dismiss);
    }
}
