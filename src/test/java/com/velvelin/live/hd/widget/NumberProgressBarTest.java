/*
 * Robolectric tests for NumberProgressBar. One test drives the bar from a stub ByteProgressTask
 * set as its tag and checks the drawn label across the run. The other builds the bar from XML
 * attributes and checks that they survive a save and restore round trip.
 */
package com.velvelin.live.hd.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.velvelin.live.wallpaper.ByteProgressTask;
import com.velvelin.live.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberProgressBarTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The test thread changes state and current while the bar reads them; volatile makes each
     * write visible to any thread that reads it.
     */
    static class Task extends ByteProgressTask {
        volatile int state = 5;
        volatile long current;

        @Override
        public int getState() {
            return state;
        }

        @Override
        public long getCurrentSize() {
            return current;
        }

        @Override
        public long getTotalSize() {
            return 120;
        }
    }

    /**
     * Lays out the bar and draws it onto an offscreen 400 by 40 bitmap so it computes its label,
     * then reads that text field directly.
     */
    private static String label(NumberProgressBar bar) {
        bar.layout(0, 0, 400, 40);
        bar.draw(new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888)));
        return bar.text;
    }

    /**
     * Polls up to 300 times at 10 ms, about 3 seconds, idling the main looper each round so posted
     * updates run. The final assert then reports the last progress seen on a timeout.
     */
    private static void waitForProgress(NumberProgressBar bar, int progress) throws InterruptedException {
        for (int i = 0; i < 300 && bar.getProgress() != progress; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(progress, bar.getProgress());
    }

    @Test
    public void followsARunningTaskToItsSizeRatioFromLoadingToDone() throws Exception {
        NumberProgressBar bar = new NumberProgressBar(activity);
        activity.setContentView(bar);
        Task task = new Task();
        bar.setTag(task);
        assertEquals("Loading", label(bar));
        task.current = 30;
        // 30 of the stub's total of 120 is a quarter, so the bar should settle on 25 and show
        // "25%".
        waitForProgress(bar, 25);
        assertEquals("25%", label(bar));
        task.current = 120;
        task.state = 4;
        waitForProgress(bar, 100);
        assertEquals("Done", label(bar));
    }

    @Test
    public void readsItsAttributesAndKeepsThemAcrossSaveAndRestore() {
        NumberProgressBar bar = new NumberProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.progress_reached_color, "#ff0000")
                .addAttribute(R.attr.progress_unreached_color, "#0000ff")
                .addAttribute(R.attr.progress_reached_bar_height, "4px")
                .addAttribute(R.attr.progress_max, "200")
                .addAttribute(R.attr.progress_current, "50")
                .addAttribute(R.attr.progress_text_visibility, "invisible")
                .build());
        // This bar is built with defaults, so its matching values can only come from the saved
        // state.
        NumberProgressBar restored = new NumberProgressBar(activity);
        restored.onRestoreInstanceState(bar.onSaveInstanceState());
        for (NumberProgressBar b : new NumberProgressBar[] {bar, restored}) {
            assertEquals(Color.RED, b.getReachedBarColor());
            assertEquals(Color.BLUE, b.getUnreachedBarColor());
            assertEquals(4f, b.getReachedBarHeight(), 0f);
            assertEquals(200, b.getMax());
            assertEquals(50, b.getProgress());
            // The attribute value invisible reads back as false.
            assertFalse(b.getProgressTextVisibility());
        }
    }
}
