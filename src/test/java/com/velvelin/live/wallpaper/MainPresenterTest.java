package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {
    private final CatalogServer server = new CatalogServer(null);

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    @Test
    public void billingReportsNoVip() {
        PremiumState.setPremium(true);
        CatalogServer.startHome();
        assertFalse(AppContext.get().isPremium());
    }

    @Test
    public void afterResult1001RateThenSubscriptionThenGuide() {
        MainActivity activity = CatalogServer.startHome();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Preferences.getInstance().putBoolean("apply_wallpaper", true);
        activity.onActivityResult(1001, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RateFragment"));

        Preferences.getInstance().putBoolean("KEY_MAIN_UI_RATED", true);
        activity.onActivityResult(1001, 0, null);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onActivityResult(1002, 0, null);
        activity.onActivityResult(1001, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(HomeEventsTest.hasGuide(decor));
    }
}
