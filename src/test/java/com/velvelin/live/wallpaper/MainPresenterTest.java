/*
 * Drives the home presenter through startup and through repeated returns from a wallpaper page,
 * against a catalog server whose catalog a test sets before starting home. The first test shows
 * that a premium flag set beforehand reads false after startup. The second opens the first row and
 * feeds a result back three times with apply_wallpaper set. Those returns show the rate fragment,
 * then start the subscription page once rating is marked done, then show the guide with no page
 * started.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {
    /**
     * The catalog starts null and is set per test before the home screen starts.
     */
    private final CatalogServer server = new CatalogServer(null);

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    @Test
    public void billingReportsNoVip() {
        // The premium flag set here does not survive startup, so isPremium reads false.
        PremiumState.setPremium(true);
        CatalogServer.startHome();
        assertFalse(AppContext.get().isPremium());
    }

    @Test
    public void comingBackFromAPageRatesThenSubscribesThenGuides() throws Exception {
        server.catalog = CatalogServer.catalog(CatalogServer.item(10001, "hot", ""));
        MainActivity activity = CatalogServer.startHome();
        RecyclerView list = activity.page.fragments.get(1).list;
        // Waits for the first row's holder so a click can reach it.
        CatalogServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Preferences.getInstance().putBoolean("apply_wallpaper", true);
        // Each run taps row 0, delivers result code 0 for the page that tap started, and idles so
        // the presenter reacts before the checks.
        Runnable openAndComeBack = () -> {
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 0, null);
            shadowOf(Looper.getMainLooper()).idle();
        };
        openAndComeBack.run();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RateFragment"));

        // With rating marked done, the next return starts SubscriptionActivity instead of the rate
        // fragment.
        Preferences.getInstance().putBoolean("KEY_MAIN_UI_RATED", true);
        openAndComeBack.run();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The third return starts no page and puts the guide into the decor view.
        openAndComeBack.run();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(HomeEventsTest.hasGuide(decor));
    }
}
