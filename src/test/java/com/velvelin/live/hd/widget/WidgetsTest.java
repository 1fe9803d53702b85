/*
 * Robolectric tests for several custom views. Each view is shown in an activity and driven through
 * its timed behaviour by advancing the main looper's clock with idle. The shared runs counter
 * records how often a completion or retry callback fired, and the assertions check those counts
 * against the views' visible state.
 */
package com.velvelin.live.hd.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvelin.live.wallpaper.PairScreen;
import com.velvelin.live.wallpaper.PremiumState;
import com.velvelin.live.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A one-element array lets the lambdas increment a count the assertions read. JUnit makes a
     * new instance per test, so each test starts at zero.
     */
    private final int[] runs = new int[1];
    private final Runnable count = () -> runs[0]++;

    /**
     * Moves the paused main looper's clock forward by the given time and runs every task due by
     * then. This is how the tests step through fades, counters and delays.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private <T extends View> T show(T view) {
        activity.setContentView(view);
        return view;
    }

    @Test
    public void downloadPanelFadesInFallsBackWithoutAnAdAndDismissesAfterAttach() {
        // After 300 ms the panel is expected to be fully visible, in fallback mode, and titled
        // with the gs string.
        DownloadLayout panel = show(new DownloadLayout(activity));
        panel.show();
        idle(300);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1f, panel.getAlpha(), 0f);
        assertTrue(panel.fallback);
        assertEquals(activity.getString(R.string.gs), panel.titleView.getText().toString());
        List<View> dismissed = new ArrayList<>();
        // Attaching switches the title to gt at once. After 400 more ms the panel is handed to the
        // listener exactly once and hidden.
        panel.attach(dismissed::add);
        assertEquals(activity.getString(R.string.gt), panel.titleView.getText().toString());
        idle(400);
        assertEquals(1, dismissed.size());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void downloadPanelClosedBeforeAttachFinishesTheHostActivity() {
        // A real PairScreen is used because closing the panel before attach is expected to finish
        // the hosting activity. The panel sits in a holder added to the page's root view.
        PairScreen screen = Robolectric.buildActivity(PairScreen.class).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout holder = new FrameLayout(screen);
        page.addView(holder);
        DownloadLayout panel = new DownloadLayout(screen);
        holder.addView(panel);
        panel.closeButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pacmanCountsToHundredAndCompletesOnceUnlessDismissed() {
        PacmanLayout pacman = show(new PacmanLayout(activity));
        // The completion stays silent at 100%. The count reads 50% at 5.5 s and 100% at 10.5 s,
        // and the callback has run once by 20.5 s.
        pacman.showWithCompletion(count);
        assertEquals("0%", pacman.percentText.getText().toString());
        idle(5500);
        assertEquals("50%", pacman.percentText.getText().toString());
        idle(5000);
        assertEquals("100%", pacman.percentText.getText().toString());
        assertEquals(0, runs[0]);
        idle(10000);
        assertEquals(1, runs[0]);
        assertEquals(View.GONE, pacman.getVisibility());

        // A second run dismissed after 3 s must never call the completion, so the count stays at 1
        // through the long idle.
        pacman.showWithCompletion(count);
        idle(3000);
        pacman.dismiss();
        idle(20000);
        assertEquals(1, runs[0]);
        assertEquals(View.GONE, pacman.getVisibility());
    }

    @Test
    public void stepViewStepsAtItsDelayCompletesOnceAndResets() {
        // With four steps the view starts on step 1. It moves to step 2 at exactly 3500 ms (3499
        // still shows 1), reaches step 4 by 10.5 s, and completes once.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.stpi_stepCount, "4").build();
        StepView steps = show(new StepView(activity, attrs));
        steps.start(count);
        assertEquals(1, steps.getCurrentStep());
        idle(3499);
        assertEquals(1, steps.getCurrentStep());
        idle(1);
        assertEquals(2, steps.getCurrentStep());
        idle(7000);
        assertEquals(4, steps.getCurrentStep());
        idle(10000);
        assertEquals(1, runs[0]);

        // reset goes back to step 0 and cancels a pending run, so the 20 s idle changes neither
        // the step nor the count.
        steps.reset();
        assertEquals(0, steps.getCurrentStep());
        steps.start(count);
        steps.reset();
        idle(20000);
        assertEquals(0, steps.getCurrentStep());
        assertEquals(1, runs[0]);

        // completeNow jumps to the last step and fires the completion at once. No leftover timer
        // fires it a second time.
        steps.start(count);
        steps.completeNow();
        assertEquals(4, steps.getCurrentStep());
        assertEquals(2, runs[0]);
        idle(20000);
        assertEquals(2, runs[0]);

        // With premium on, step 2 is reached within 800 ms instead of 3500. setPremium is a static
        // setting, so finally turns it off for later tests.
        PremiumState.setPremium(true);
        try {
            StepView fast = show(new StepView(activity, attrs));
            fast.start(count);
            idle(800);
            assertEquals(2, fast.getCurrentStep());
        } finally {
            PremiumState.setPremium(false);
        }
    }

    @Test
    public void loadLayoutShowsEachStatusAndRetriesOnlyOnFailOrEmpty() {
        LoadLayout load = show(new LoadLayout(activity));
        // Each retry that goes through adds one to runs. The loading and success states ignore the
        // click, while the empty and error states pass it on.
        load.setRetryListener(v -> runs[0]++);
        load.showLoading();
        assertEquals(View.VISIBLE, load.loadingView.getVisibility());
        assertEquals(activity.getString(R.string.j8), load.messageView.getText().toString());
        load.retryButton.performClick();
        assertEquals(0, runs[0]);

        load.showEmpty();
        assertEquals(View.VISIBLE, load.emptyIcon.getVisibility());
        assertNotEquals(View.VISIBLE, load.loadingView.getVisibility());
        assertEquals(activity.getString(R.string.j4), load.messageView.getText().toString());
        load.retryButton.performClick();
        assertEquals(1, runs[0]);

        load.showError(new Exception());
        assertEquals(View.VISIBLE, load.failIcon.getVisibility());
        assertEquals(activity.getString(R.string.j5), load.messageView.getText().toString());
        load.retryButton.performClick();
        assertEquals(2, runs[0]);

        load.showSuccess();
        // After success the message and button are INVISIBLE, keeping their space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, load.messageView.getVisibility());
        assertEquals(View.INVISIBLE, load.retryButton.getVisibility());
        load.retryButton.performClick();
        assertEquals(2, runs[0]);
    }
}
