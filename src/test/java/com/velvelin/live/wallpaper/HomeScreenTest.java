/*
 * Runs the launcher against a local catalog server and checks the home screen it builds: the tabs,
 * the drawer menu, the balances, the rows each tab gets from the catalog, how a row binds and
 * rebinds its tags, what a tap starts, and the drawer opening and closing. Each test instance
 * builds its own server with eight catalog items spread over four tab keys. The test waits on both
 * the hot list's size and the server's request count before it asserts anything. Pictures of the
 * home screen and of the open drawer are made by drawing the decor view into a bitmap, written
 * under target/, and their paths are printed.
 */
package com.velvelin.live.wallpaper;

import static com.velvelin.live.wallpaper.CatalogServer.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): serves a small catalog, starts the launcher, waits for the catalog
 * and saves pictures of the home screen and of the opened drawer under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenTest {
    /**
     * Items 10023 to 10027 land in the hot tab, 10030 in 4k, 10031 in double and 10032 in profile.
     * The third argument of item holds extra JSON fields, each led by a comma, and the first two
     * items carry the counts and tags checked on the rows below.
     */
    private final CatalogServer server = new CatalogServer(CatalogServer.catalog(
            item(10023, "hot", ",\"mediaType\":\"3d\",\"likes\":12,\"plays\":1234,\"svip\":true,\"hot\":true,\"free\":true,\"new\":true"),
            item(10024, "hot", ",\"mediaType\":\"video\",\"likes\":3,\"plays\":999,\"shares\":40"),
            item(10025, "hot", ",\"mediaType\":\"3d\""), item(10026, "hot", ",\"mediaType\":\"video\""),
            item(10027, "hot", ",\"mediaType\":\"video\""), item(10030, "4k", ",\"mediaType\":\"video\""),
            item(10031, "double", ",\"mediaType\":\"3d\",\"live\":true"), item(10032, "profile", "")));

    /**
     * Shuts this instance's catalog server down after the test, so the next test instance starts
     * its own.
     */
    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /**
     * Turns a tab's rows into a list that can be compared. An item row (type 1) becomes its id
     * minus 10000, and any other row becomes its type negated, so item 10023 gives 23 and a row of
     * type 8 gives -8.
     */
    private static List<Integer> rowTypes(TabFragment page) {
        List<Integer> types = new ArrayList<>();
        for (PurchaseItem row : page.adapter.getData()) {
            types.add(row.getItemType() == 1 ? (int) row.getId() - 10000 : -row.getItemType());
        }
        return types;
    }

    /**
     * Draws the view into an ARGB bitmap of its laid-out size, writes it as a PNG to target/name
     * and returns the absolute path. The view must already have a non-zero size for createBitmap,
     * and target/ must exist for the stream to open.
     */
    private static String save(View root, String name) throws Exception {
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A second of the looper and a frame drawn: the drawer slides as it is drawn. */
    private static void frame(View root) {
        // The idles before and after the throwaway draw let work left by the click, and by the
        // draw itself, run before the caller checks the drawer.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void homeOpensWithTheCatalogAndIsPictured() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the home page
        // and its tab fragments exist before the wait.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePage home = activity.page;
        // Waits until the hot tab holds its seven rows and the server has received at least nine
        // requests, so the startup requests are in before anything is asserted.
        CatalogServer.await(() -> home.fragments.get(1).adapter != null && home.fragments.get(1).adapter.getData().size() == 7
                && server.server.getRequestCount() >= 9);
        // Lets main-thread work left by the responses run, so view holders exist for the checks
        // below.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals("Live Wallpapers", ((TextView) home.findViewById(R.id.uz)).getText().toString());
        TabLayout tabs = home.findViewById(R.id.tu);
        // Five tabs, with index 1 (the hot items) both selected in the tab bar and shown by the
        // pager.
        assertEquals(5, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.wq)).getCurrentItem());
        // The drawer menu has five entries; the first is drawn in one colour and the second in
        // another.
        RecyclerView menu = activity.findViewById(R.id.f4);
        assertEquals(5, menu.getAdapter().getItemCount());
        assertEquals(home.getColor(R.color.hg), ((TextView) menu.getChildAt(0)).getCurrentTextColor());
        assertEquals(home.getColor(R.color.hf), ((TextView) menu.getChildAt(1)).getCurrentTextColor());
        assertEquals("0", home.diamondText.getText().toString());
        assertEquals("0", home.coinText.getText().toString());

        // each kind in its tab; a fresh list gets the effect row at 1 and the ad row at 4
        assertEquals(List.of(23, -8, 24, 25, -4, 26, 27), rowTypes(home.fragments.get(1)));
        // A tab with a single item still gets the type 8 row after it, but no type 4 row. The
        // double tab's item gets neither.
        assertEquals(List.of(30, -8), rowTypes(home.fragments.get(0)));
        assertEquals(List.of(31), rowTypes(home.fragments.get(3)));

        // a live item's number, counts and tags; a video row clears what a 3D row left
        VideoListAdapter adapter = home.fragments.get(1).adapter;
        // Position 0 is item 10023, whose extra fields set likes 12, plays 1234 and svip. Counts
        // show in thousands with one decimal, so 1234 reads 1.2K and the missing shares count
        // reads 0.0K.
        BaseViewHolder holder = (BaseViewHolder) home.fragments.get(1).list.findViewHolderForAdapterPosition(0);
        assertEquals("No. 23", holder.<TextView>getView(R.id.ho).getText().toString());
        assertEquals("12", holder.<TextView>getView(R.id.hy).getText().toString());
        assertEquals("1.2K", holder.<TextView>getView(R.id.i_).getText().toString());
        assertEquals("0.0K", holder.<TextView>getView(R.id.i8).getText().toString());
        assertEquals("SVIP", holder.<TextView>getView(R.id.is).getText().toString());
        assertEquals("3D", holder.<TextView>getView(R.id.it).getText().toString());
        assertEquals(View.VISIBLE, holder.getView(R.id.ia).getVisibility());
        // Binding item 10032, which has no extra fields, into the same holder shows that convert
        // resets both tag texts and hides that view, instead of keeping the previous row's values.
        adapter.convert(holder, AppContext.get().getWallpaperModule().getRepository().findById(10032));
        assertEquals("", holder.<TextView>getView(R.id.it).getText().toString());
        assertEquals("", holder.<TextView>getView(R.id.is).getText().toString());
        assertEquals(View.INVISIBLE, holder.getView(R.id.ia).getVisibility());
        // Data index 2 is item 10024, because the type 8 row sits at index 1. As a video item
        // without svip it gets the LIVE tag and no SVIP tag, even though a 3D row was bound into
        // the holder just before.
        adapter.convert(holder, adapter.getData().get(0));
        adapter.convert(holder, adapter.getData().get(2));
        assertEquals("LIVE", holder.<TextView>getView(R.id.it).getText().toString());
        assertEquals("", holder.<TextView>getView(R.id.is).getText().toString());
        assertEquals(View.INVISIBLE, holder.getView(R.id.ia).getVisibility());
        // Rebinds position 0 to its own item, since the manual convert calls left the holder
        // showing item 10024.
        adapter.notifyItemChanged(0);

        // a tap on a row, or on its button, opens its page for the result that the presenter takes
        holder.itemView.performClick();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Wallpaper3DActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(10023L, page.intent.getLongExtra("item_id", 0L));
        assertEquals(1001, page.requestCode);
        // Adapter position 2 is item 10024; a click on that row's button also starts a page for
        // it.
        home.fragments.get(1).list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.hu).performClick();
        assertEquals(10024L, shadowOf(activity).getNextStartedActivityForResult().intent.getLongExtra("item_id", 0L));

        // the Profile tab, built before the catalog came, lists it once shown
        tabs.getTabAt(4).view.performClick();
        assertEquals(List.of(32, -8), rowTypes(home.fragments.get(4)));
        // Switches back to the hot tab so the saved picture shows it.
        tabs.getTabAt(1).view.performClick();

        View root = activity.getWindow().getDecorView();
        // Lets the tab switch finish before the decor view is drawn.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("home screen: " + save(root, "home.png"));
        // The last ImageButton among the toolbar's children is taken as the button that toggles
        // the drawer.
        View menuButton = null;
        Toolbar toolbar = home.findViewById(R.id.ut);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            menuButton = toolbar.getChildAt(i) instanceof ImageButton ? toolbar.getChildAt(i) : menuButton;
        }
        // One click opens the drawer and a second closes it; frame runs between each click and its
        // check.
        menuButton.performClick();
        frame(root);
        assertTrue(home.drawer.isOpen());
        System.out.println("drawer: " + save(root, "drawer.png"));
        menuButton.performClick();
        frame(root);
        assertFalse(home.drawer.isOpen());
    }
}
