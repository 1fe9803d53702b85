/*
 * Inflates a layout with a loading indicator and a percent label and runs a timed count from 0 to
 * 100 on it. showWithCompletion shows the view, resets the count and starts a chain in which
 * ProgressRunnable adds 10, updates the label and reposts itself a second later. Once the count
 * passes 100, LoadingHelper.finish is called and the stored completion runs once. The layout and
 * its runnable share the progress counter and the completion. dismiss cancels the pending step and
 * drops the completion without running it.
 */
package com.velvelin.live.hd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvelin.live.wallpaper.LoadingHelper;
import com.velvelin.live.wallpaper.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PacmanLayout extends FrameLayout {
    public AVLoadingIndicatorView loadingIndicator;
    public TextView percentText;
    public Runnable progressRunnable;
    public Runnable completion;
    public int progress;

    public PacmanLayout(Context context) {
        this(context, null);
    }

    public PacmanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PacmanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public final void initViews(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.d0, this);
        loadingIndicator = findViewById(R.id.pu);
        percentText = findViewById(R.id.pt);
        // A single runnable is reused, so removeCallbacks can always cancel whichever step is
        // pending.
        progressRunnable = new ProgressRunnable(this);
    }

    public void showWithCompletion(Runnable completion) {
        setVisibility(View.VISIBLE);
        LoadingHelper.start(this);
        this.completion = completion;
        loadingIndicator.smoothToShow();
        progress = 0;
        // Cancels any chain still pending so that two chains never run together and double the
        // pace.
        removeCallbacks(progressRunnable);
        updateProgressText(progress);
    }

    public void dismiss() {
        // Acts only while a completion is pending. After the chain finishes, or when null was
        // passed to showWithCompletion, nothing happens.
        if(completion != null) {
            removeCallbacks(progressRunnable);
            completion = null;
            LoadingHelper.finish(this);
        }
    }

    public class ProgressRunnable implements Runnable {
        public View target;
        public ProgressRunnable(View v) {
            this.target = v;
        }
        @Override
        public void run() {
            progress = progress + 10;
            // Counting from 0, the label shows 0% up to 100% over ten seconds, and the eleventh
            // tick, at 110, finishes and runs the completion.
            if(progress > 100) {
                LoadingHelper.finish(target);
                if(completion != null) {
                    completion.run();
                    completion = null;
                }
            } else {
                updateProgressText(progress);
            }
        }
    }

    public final void updateProgressText(int p) {
        percentText.setText(p + "%");
        // Each label update schedules the next tick one second later.
        postDelayed(progressRunnable, 1000);
    }
}
