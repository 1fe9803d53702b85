/*
 * Tests navigation on the home page: tabs and the pager, the drawer entries, the looping banner,
 * and the DIY center with its two pages. setUp serves twenty hot items and waits until the hot tab
 * shows more than twenty entries. Started activities are read from the shadow's queue of started
 * intents, one per click.
 */
package com.velvelin.live.wallpaper;

import static com.velvelin.live.wallpaper.CatalogServer.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomePageTest {
    private CatalogServer server;
    private MainActivity activity;
    private HomePage home;

    @Before
    public void setUp() throws Exception {
        String[] items = new String[20];
        for (int i = 0; i < items.length; i++) {
            items[i] = item(10001 + i, "hot", "");
        }
        server = new CatalogServer(CatalogServer.catalog(items));
        activity = CatalogServer.startHome();
        home = activity.page;
        // The threshold is above twenty because the hot tab adds rows beyond the twenty catalog
        // items.
        CatalogServer.await(() -> home.fragments.get(1).adapter.getData().size() > 20);
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    private int tabTextColor(int index) {
        // Each tab's custom view holds the tx text view, whose colour tells a selected tab apart.
        return ((TextView) home.tabLayout.getTabAt(index).getCustomView().findViewById(R.id.tx)).getCurrentTextColor();
    }

    @Test
    public void tabsMoveThePagerTab2DoesNothingAndReselectScrollsUp() {
        TabLayout tabs = home.tabLayout;
        tabs.selectTab(tabs.getTabAt(3));
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(home.getColor(R.color.hg), tabTextColor(3));
        assertEquals(home.getColor(R.color.hf), tabTextColor(1));
        tabs.selectTab(tabs.getTabAt(2));
        // Selecting tab 2 leaves the pager at 3, and tab 2 keeps the unselected colour.
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(home.getColor(R.color.hf), tabTextColor(2));

        tabs.selectTab(tabs.getTabAt(1));
        RecyclerView list = home.fragments.get(1).list;
        // Scrolling to position 18 moves the first visible item above 0, so the scroll back to the
        // top can be observed.
        list.scrollToPosition(18);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // Selecting tab 1 again while it is selected is expected to scroll its list back to
        // position 0.
        tabs.selectTab(tabs.getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        RecyclerView menu = activity.findViewById(R.id.f4);
        // getChildAt counts attached child views, not adapter positions, and child 1 opens the
        // store page for this package.
        menu.getChildAt(1).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), feedback.getDataString());
        Class<?>[] screens = {SettingsActivity.class, AboutActivity.class, DebActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Children 2, 3 and 4 open Settings, About and DebActivity in that order.
            menu.getChildAt(2 + i).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Shows the banner's page (it loops: page 0 stands at 1) and taps it. */
    private void tapBanner(int page) {
        // setCurrentItem without smooth scrolling lets the page's view holder be bound after one
        // idle.
        home.banner.setCurrentItem(page + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(page + 1).itemView.performClick();
    }

    @Test
    public void bannerItemsSwitchTabsOrCheckTheDiamonds() {
        tapBanner(0);
        // Banner page 0 selects tab 0 and moves the pager there, while page 1 selects tab 3.
        assertEquals(0, home.tabLayout.getSelectedTabPosition());
        assertEquals(0, home.viewPager.getCurrentItem());
        tapBanner(1);
        assertEquals(3, home.tabLayout.getSelectedTabPosition());
        assertEquals(3, home.viewPager.getCurrentItem());

        tapBanner(2);
        assertEquals("Not enough diamonds yet", ShadowToast.getTextOfLatestToast());
        // With 0 diamonds page 2 only shows a toast; storing 1 makes the same tap start
        // CenterActivity.
        Preferences.getInstance().putLong("diamonds", 1);
        tapBanner(2);
        assertEquals(CenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDiyCenterListsTheCameraAndWeatherPagesAndOpensThem() {
        activity.findViewById(R.id.st).performClick();
        Intent diy = shadowOf(activity).getNextStartedActivity();
        assertEquals(DIYCenterActivity.class.getName(), diy.getComponent().getClassName());
        // Building the center from the captured intent passes along whatever that intent carries.
        DIYCenterActivity center = Robolectric.buildActivity(DIYCenterActivity.class, diy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The center's first fragment is a TabFragment whose list has exactly two entries.
        RecyclerView list = ((TabFragment) center.getSupportFragmentManager().getFragments().get(0)).list;
        assertEquals(2, list.getAdapter().getItemCount());
        Class<?>[] pages = {TransparentActivity.class, WeatherPreActivity.class};
        String[] words = {"Camera", "Weather"};
        for (int i = 0; i < pages.length; i++) {
            TextView word = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.effect_name);
            assertEquals(words[i], word.getText().toString());
            // Each entry's label is checked before its click, and the started activity is read
            // from the center, not the home activity.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(pages[i].getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
