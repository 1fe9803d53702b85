/*
 * Tests locking and unlocking on the 3D wallpaper preview page. The cases cover paying coins for
 * timed trials, the expiry entries kept by the subscription manager, applying through the system
 * live wallpaper chooser, and unlocking with a rewarded ad. open registers a catalog item of type
 * 3d with the given plan, supplies a downloaded picture for it, and returns the page of a newly
 * opened Wallpaper3DActivity. Lock state is read back from the wallpaper repository, expiry
 * entries from the subscription manager, and messages from the latest toast.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Wallpaper3DPageTest {
    private final AppContext app = AppContext.get();

    private Wallpaper3DPage open(long id, String plan) throws Exception {
        PurchaseItem item = PreviewPages.item(id, "hot", "3d", plan);
        PreviewPages.downloaded(id, PreviewPages.png("3d.png", 0xff00ff00, 40, 60));
        return PreviewPages.open(Wallpaper3DActivity.class, id).page;
    }

    @Test
    public void coinTrialsSpendCoinsAddTheirDaysUnlockAndApplyElseShowTheShortfall() throws Exception {
        // 150 coins pays for all three trials but leaves too little for a fourth.
        Preferences.getInstance().putLong("coins", 150);
        Wallpaper3DPage page = open(31, "sub");
        assertTrue(app.getWallpaperModule().getRepository().findById(31).isLocked());
        long before = System.currentTimeMillis();
        // dh opens the more menu and its item 0 takes the first trial; trials 1 and 2 are then
        // applied directly.
        page.findViewById(R.id.dh).performClick();
        page.moreMenu.performItemClick(0);
        page.applyTimedTrial(1);
        page.applyTimedTrial(2);
        long after = System.currentTimeMillis();

        // 150 - 5 = 145 coins were spent. The toasts below put trial 2 at 15 and trial 1 at 30,
        // which leaves 100 for the menu's trial.
        assertEquals(5, Analytics.getUser().getCoins());
        List<String> entries = app.getSubscriptionManager().getExpiryEntries();
        // Entries are kept in the order taken and last 30, 7 and 3 days; each has the form
        // id#expiryMillis.
        long[] days = {30, 7, 3};
        for (int i = 0; i < 3; i++) {
            long expiry = Long.parseLong(entries.get(i).split("#")[1]);
            assertTrue(entries.get(i).startsWith("31#"));
            // 86 400 000 ms is one day; bracketing by the clock read before and after the calls
            // allows for the time they took.
            assertTrue(expiry >= before + days[i] * 86400000L && expiry <= after + days[i] * 86400000L);
        }
        assertFalse(app.getWallpaperModule().getRepository().findById(31).isLocked());
        assertEquals("15 coins spent", ShadowToast.getTextOfLatestToast());
        // The paid trials also unlock the item and apply it, so the live wallpaper chooser was
        // started.
        Intent chooser = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());

        // With 5 coins left, trial 1 is refused, the shortfall is shown and no coins are taken.
        page.applyTimedTrial(1);
        assertEquals("You need 30 coins for this trial", ShadowToast.getTextOfLatestToast());
        assertEquals(5, Analytics.getUser().getCoins());
    }

    @Test
    public void anExpiredEntryLocksTheItemAgainAndAnUnexpiredOneUnlocksIt() throws Exception {
        long now = System.currentTimeMillis();
        // Entries are id#expiry in milliseconds: 32 expired a second ago, and 33 runs for another
        // minute.
        app.getSubscriptionManager().addExpiry("32#" + (now - 1000));
        app.getSubscriptionManager().addExpiry("33#" + (now + 60000));
        PurchaseItem expired = PreviewPages.item(32, "hot", "3d", "sub");
        // The item is unlocked by hand so the test can see that opening the page locks it again.
        expired.setLocked(false);
        Wallpaper3DPage page = PreviewPages.open(Wallpaper3DActivity.class, 32).page;
        assertTrue(expired.isLocked());
        // jw is shown for the locked item and hidden for the unlocked one.
        assertEquals(View.VISIBLE, page.findViewById(R.id.jw).getVisibility());

        PurchaseItem current = PreviewPages.item(33, "hot", "3d", "sub");
        page = PreviewPages.open(Wallpaper3DActivity.class, 33).page;
        assertFalse(current.isLocked());
        assertEquals(View.GONE, page.findViewById(R.id.jw).getVisibility());
    }

    @Test
    public void applyOpensTheChooserForTheLiveWallpaperAndMarksTheItemApplied() throws Exception {
        Wallpaper3DPage page = open(34, "free");
        // A free item applies at once, through the chooser for LiveWallpaperService.
        page.findViewById(R.id.dc).performClick();
        Intent chooser = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertTrue(page.pendingApply);
        // The item becomes the repository's saved wallpaper, and its id is recorded under
        // history_applied.
        assertEquals(34, app.getWallpaperModule().getRepository().getSaved().getId());
        assertEquals("34", Preferences.getInstance().getString("history_applied", ""));
        assertTrue(page.presenter.isReady());
    }

    @Test
    public void unlockingWithoutAnAdFailsAndADeliveredRewardUnlocksForGood() throws Exception {
        Wallpaper3DPage page = open(35, "pro");
        // With no unlock ad available the click ends in a toast; di stays enabled for another try,
        // and the item stays locked.
        page.findViewById(R.id.di).performClick();
        PreviewPages.idle(50);
        assertEquals("No ad is available now, try again later", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.di).isEnabled());
        assertTrue(app.getWallpaperModule().getRepository().findById(35).isLocked());

        // Delivering the reward of the unlock-wallpaper ad completes the pending unlock.
        app.getAdManager().getUnlockAd(SettingKey.UNLOCK_WALLPAPER).reward();
        PreviewPages.idle(50);
        assertFalse(app.getWallpaperModule().getRepository().findById(35).isLocked());
        assertEquals("35", Preferences.getInstance().getString("history_unlocked", ""));
        // Building the item again from the same data still gives an unlocked item, so the unlock
        // is stored and not only set on the object; the id also joins repository group 1, and dc
        // is shown.
        assertFalse(PreviewPages.item(35, "hot", "3d", "pro").isLocked());
        assertTrue(app.getWallpaperModule().getRepository().getGroups().get(1).contains(35L));
        assertEquals(View.VISIBLE, page.findViewById(R.id.dc).getVisibility());
    }
}
