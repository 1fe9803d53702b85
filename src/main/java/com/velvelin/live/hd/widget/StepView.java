/*
 * Walks a StepperIndicator forward one step per delay and runs a completion when the last step is
 * reached. start marks the view running and schedules step 1. Each StepRunnable then either
 * schedules the next step or, when the next step is the last and a completion is set, jumps to it,
 * runs the completion once and clears running. With 4 steps and an 800 ms delay, the completion
 * runs 2400 ms after start. completeNow jumps to the end at once, and reset cancels everything
 * without running the completion.
 */
package com.velvelin.live.hd.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.badoualy.stepperindicator.StepperIndicator;
import com.velvelin.live.wallpaper.WallpaperApp;

public class StepView extends StepperIndicator {
    /**
     * The per-step delay is fixed at construction: 800 ms for premium users, else 3500 ms.
     */
    public int stepDelay = WallpaperApp.getCurrent().isPremium() ? 800 : 3500;
    public boolean running;
    public Runnable completion;
    public Runnable stepRunnable;
    public StepView(Context context) {
        super(context);
    }

    public StepView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void completeNow() {
        // Does nothing unless a run is in progress.
        if (isRunning()) {
            removeCallbacks(stepRunnable);
            setCurrentStep(getStepCount());
            if (completion != null) {
                completion.run();
                completion = null;
            }
            running = false;
        }
    }

    public final void scheduleStep(int step) {
        setCurrentStep(step);
        // A new runnable is posted for each step, and stepRunnable holds only the latest, which is
        // the one removeCallbacks cancels.
        stepRunnable = new StepRunnable();
        postDelayed(stepRunnable, stepDelay);
    }

    public void reset() {
        removeCallbacks(stepRunnable);
        completion = null;
        running = false;
        setCurrentStep(0);
    }

    public void start(Runnable completion) {
        this.completion = completion;
        running = true;
        scheduleStep(1);
    }

    public boolean isRunning() {
        return running;
    }

    public class StepRunnable implements Runnable {

        @Override
        public void run() {
            if (getCurrentStep() < getStepCount()) {
                // Without a completion, scheduleStep reaches the final step and the run after that
                // does nothing, so running stays true.
                if (completion != null && getCurrentStep() + 1 == getStepCount()) {
                    setCurrentStep(getStepCount());
                    completion.run();
                    completion = null;
                    running = false;
                } else {
                    scheduleStep(getCurrentStep() + 1);
                }
            }
        }
    }
}
