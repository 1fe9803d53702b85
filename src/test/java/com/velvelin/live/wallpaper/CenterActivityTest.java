/*
 * Checks that CenterActivity shows its toolbar title and that navigating up finishes it.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenterActivityTest {

    @Test
    public void opensWithItsToolbarAndBackFinishes() {
        CenterActivity activity = Robolectric.buildActivity(CenterActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Coin center", toolbar.getTitle().toString());
        // Up navigation is expected to finish this activity, not to start another one.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
