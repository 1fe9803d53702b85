/*
 * Tests how the home page responds to presenter callbacks, posted messages and page events. setUp
 * serves four hot items, starts the activity and waits until the hot tab holds six entries; each
 * test then drives one input, drains the main looper and checks views, fragment fields or
 * preferences.
 */
package com.velvelin.live.wallpaper;

import static com.velvelin.live.wallpaper.CatalogServer.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The presenter's events to the home page. */
@RunWith(RobolectricTestRunner.class)
public class HomeEventsTest {
    private CatalogServer server;
    private MainActivity activity;
    private HomePage home;

    @Before
    public void setUp() throws Exception {
        server = new CatalogServer(CatalogServer.catalog(item(10001, "hot", ""), item(10002, "hot", ""),
                item(10003, "hot", ""), item(10004, "hot", "")));
        activity = CatalogServer.startHome();
        home = activity.page;
        // Six entries means the four catalog items plus two rows of other types, one of which sits
        // at index 4 with item type 4.
        CatalogServer.await(() -> home.fragments.get(1).adapter.getData().size() == 6);
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    private void post(int what, Object obj) {
        // A zero delay still only queues the message, so idle is needed to run its handling before
        // the assertions.
        AppContext.get().sendMessageDelayed(Message.obtain(null, what, obj), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gathers the limit of every tab in tab order; there are five tabs.
     */
    private List<Integer> limits() {
        List<Integer> limits = new ArrayList<>();
        for (TabFragment page : home.fragments) {
            limits.add(page.limit);
        }
        return limits;
    }

    @Test
    public void aVipPurchaseHidesTheSubscriptionEntriesAndTheAdRows() {
        assertEquals(4, home.fragments.get(1).adapter.getData().get(4).getItemType());
        activity.presenter.onCheckupPurchases(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppContext.get().isPremium());
        assertEquals(View.GONE, home.findViewById(R.id.ux).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ot).getVisibility());
        // Right after the purchase one entry is gone (6 to 5); the second drops only when the list
        // is reloaded (5 to 4).
        assertEquals(5, home.fragments.get(1).adapter.getData().size());
        home.fragments.get(1).reload();
        assertEquals(4, home.fragments.get(1).adapter.getData().size());
    }

    @Test
    public void adPlacementMessagesSetTheTabLimitsForList2Only() {
        post(R.id.ld, "splash");
        post(R.id.lb, "splash");
        // Both splash messages leave every limit at 0.
        assertEquals(List.of(0, 0, 0, 0, 0), limits());
        post(R.id.lb, "list_2");
        // lb with list_2 sets the first two tabs to 4.
        assertEquals(List.of(4, 4, 0, 0, 0), limits());
        post(R.id.ld, "list_2");
        // ld with list_2 then sets tabs 3 and 4 to 2 and 6 and leaves the first two at 4.
        assertEquals(List.of(4, 4, 0, 2, 6), limits());
        post(R.id.ld, "main_banner");
        // The jk container stays empty after ld with main_banner.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.jk)).getChildCount());
    }

    @Test
    public void afterARecreateCatalogEventsReachTheListsShown() {
        // A second activity, apart from the one built in setUp, so that recreate can be checked on
        // its own.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        // After recreate, controller.get() returns the new instance, so shown belongs to the
        // rebuilt page.
        HomePage shown = controller.get().page;
        shown.sendEvent(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The list must be attached to a parent and filled, showing that event 1 reached the
        // fragments of the recreated page.
        assertNotNull(shown.fragments.get(1).list.getParent());
        assertEquals(6, shown.fragments.get(1).adapter.getData().size());
    }

    @Test
    public void theTryDialogShowsUntilMarked() {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TryFragment");
        // The dialog is open at start; clicking its positive button is what stores
        // KEY_TRY_WALLPAPER.
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Preferences.getInstance().getBoolean("KEY_TRY_WALLPAPER"));
        home.sendEvent(7);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the preference is set, event 7 leaves no TryFragment behind.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TryFragment"));
    }

    @Test
    public void event9ShowsTheGuide() {
        home.sendEvent(9);
        shadowOf(Looper.getMainLooper()).idle();
        // The guide is attached to the window's decor view, not inside the home page.
        assertTrue(hasGuide((ViewGroup) activity.getWindow().getDecorView()));
        assertFalse(hasGuide(home));
    }

    /**
     * Only direct children are checked; a guide nested deeper would not be found.
     */
    static boolean hasGuide(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof TapTargetView) {
                return true;
            }
        }
        return false;
    }
}
