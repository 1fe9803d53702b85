/*
 * Checks three things about the wallpaper preview pages, using the PreviewPages helpers. The first
 * is which plan badges each page shows. The second is how the download progress bar and the view
 * with id dc follow a download whose files a local CatalogServer serves. The third is which page a
 * tapped catalog row starts. Each test loads its own catalog item into the shared repository
 * before a page opens, and the page finds that item through the "item_id" extra that
 * PreviewPages.open passes.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velvelin.live.hd.widget.NumberProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreviewPagesTest {
    /**
     * The ids are checked in this order, and badges() appends the entry name of each visible one.
     * So this array fixes the order of the names, and a page that shows none of them yields "".
     */
    private static final int[] BADGES = {R.id.ju, R.id.jw, R.id.jo};

    /** The badges the page shows for an item of that plan: "ju" pro, "jw" trial, "jo" gift. */
    private static String badges(Class<? extends ClientBase<?, ?>> screen, String plan) throws Exception {
        // PreviewPages.item makes the catalog just this one item on every call. The 3D page gets a
        // "3d" media type and the other pages get "image".
        PreviewPages.item(61, "hot", screen == Wallpaper3DActivity.class ? "3d" : "image", plan);
        ClientBase<?, ?> activity = PreviewPages.open(screen, 61);
        StringBuilder shown = new StringBuilder();
        for (int id : BADGES) {
            View badge = activity.findViewById(id);
            // A null view counts as not shown, so a page whose layout lacks one of these ids still
            // yields a result.
            if (badge != null && badge.getVisibility() == View.VISIBLE) {
                shown.append(activity.getResources().getResourceEntryName(id));
            }
        }
        return shown.toString();
    }

    @Test
    public void eachPageShowsTheBadgeOfThePlanAndNoneForPremium() throws Exception {
        // This is set once before the loop, so it holds for every page opened below.
        Preferences.getInstance().putBoolean("KEY_DOUBLE_PRE_TRAIN", true);
        for (Class<? extends ClientBase<?, ?>> screen : Arrays.asList(Wallpaper3DActivity.class,
                DoubleWallpaperActivity.class, ImageWallpaperActivity.class)) {
            // Only the 3D page is expected to show a badge for the "gift" plan. The other two
            // pages show none for it.
            boolean gift = screen == Wallpaper3DActivity.class;
            assertEquals("", badges(screen, "free"));
            assertEquals(gift ? "jo" : "", badges(screen, "gift"));
            assertEquals("ju", badges(screen, "pro"));
            assertEquals("jw", badges(screen, "sub"));
            // With premium on, the "pro" item shows no badge. Premium is turned off again before
            // the next screen, because that screen's "pro" and "sub" checks expect badges.
            PremiumState.setPremium(true);
            assertEquals("", badges(screen, "pro"));
            PremiumState.setPremium(false);
        }
    }

    @Test
    public void theDownloadPanelFollowsTheDownloadFrom0To100AndApplyAppearsWithTheFiles() throws Exception {
        // Only the two 64-byte files are put into this server. The item itself goes straight into
        // the repository through PreviewPages.item.
        CatalogServer server = new CatalogServer(null);
        server.files.put("/files/62/a.png", new byte[64]);
        server.files.put("/files/62/b.png", new byte[64]);
        PreviewPages.item(62, "hot", "image", "free");
        ImageWallpaperActivity activity = PreviewPages.open(ImageWallpaperActivity.class, 62);
        NumberProgressBar bar = activity.findViewById(R.id.kb);
        // PreviewPages.open has already run 50 ms of frames, so these checks see the page as it
        // settles before any download runs.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.jt).getVisibility());
        assertEquals(0, bar.getProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.dc).getVisibility());

        // By now the page has asked for a download service. download() finds that start request by
        // item id and runs the service until the queue item reaches its finished state.
        PreviewPages.download(62);
        // The bar can trail the queue item, so the test waits for the bar separately.
        PreviewPages.await(() -> bar.getProgress() == 100);
        // The bar's tag is the queue item object itself, not an equal copy.
        assertSame(AppContext.get().getDownloadQueue().getItem(62), bar.getTag());
        assertEquals(100, bar.getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dc).getVisibility());
        server.server.shutdown();
    }

    @Test
    public void aTappedRowOpensThePageOfItsKind() throws Exception {
        // These are the kind and media type of items 70 to 73. The page and tab expected for each
        // index are in pages and tabs below.
        String[][] items = {{"hot", "3d"}, {"double", "image"}, {"hot", "image"}, {"hot", "video"}};
        String[] catalog = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            catalog[i] = CatalogServer.item(70 + i, items[i][0], ",\"mediaType\":\"" + items[i][1] + "\"");
        }
        CatalogServer server = new CatalogServer(CatalogServer.catalog(catalog));
        MainActivity home = CatalogServer.startHome();
        // Rows arrive from the server asynchronously, so the test waits until the fragment at
        // index 3 has data before any tap.
        CatalogServer.await(() -> home.page.fragments.get(3).adapter.getData().size() > 0);
        Class<?>[] pages = {Wallpaper3DActivity.class, DoubleWallpaperActivity.class, ImageWallpaperActivity.class,
                VideoWallpaperActivity.class};
        // This is the tab whose list holds each item. It is also the expected "slot_index" extra
        // for the first three items, while the video item expects 0.
        int[] tabs = {1, 3, 1, 1};
        for (int i = 0; i < items.length; i++) {
            TabFragment tab = home.page.fragments.get(tabs[i]);
            int row = tab.adapter.getItemPosition(AppContext.get().getWallpaperModule().getRepository().findById(70 + i));
            tab.list.findViewHolderForAdapterPosition(row).itemView.performClick();
            // getNextStartedActivity consumes the intent it returns, so each tap is checked
            // against the start it caused.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            assertEquals(70 + i, intent.getLongExtra("item_id", 0));
            assertEquals(i < 3 ? tabs[i] : 0, intent.getIntExtra("slot_index", 0));
        }
        server.server.shutdown();
    }
}
