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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private CatalogServer server;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        String[] items = new String[20];
        for (int i = 0; i < items.length; i++) {
            items[i] = item(10001 + i, "hot", "");
        }
        server = new CatalogServer(CatalogServer.catalog(items));
        activity = CatalogServer.startHome();
        home = activity.page;
        CatalogServer.await(() -> home.fragments.get(1).adapter.getData().size() > 20);
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    private int tabTextColor(int index) {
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
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(home.getColor(R.color.hf), tabTextColor(2));

        tabs.selectTab(tabs.getTabAt(1));
        RecyclerView list = home.fragments.get(1).list;
        list.scrollToPosition(18);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        tabs.selectTab(tabs.getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        ItemAdapter menu = (ItemAdapter) ((RecyclerView) activity.findViewById(R.id.f4)).getAdapter();
        menu.select(1);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), feedback.getDataString());
        Class<?>[] screens = {SettingsActivity.class, AboutActivity.class, DebActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.select(2 + i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bannerItemsSwitchTabsOrCheckTheDiamonds() {
        home.onBannerClick(new BannerItem("4K"), 0);
        assertEquals(0, home.tabLayout.getSelectedTabPosition());
        assertEquals(0, home.viewPager.getCurrentItem());
        home.onBannerClick(new BannerItem("Double"), 1);
        assertEquals(3, home.tabLayout.getSelectedTabPosition());
        assertEquals(3, home.viewPager.getCurrentItem());

        home.onBannerClick(new BannerItem("Spin"), 2);
        assertEquals("Not enough diamonds yet", ShadowToast.getTextOfLatestToast());
        Preferences.getInstance().putLong("diamonds", 1);
        home.onBannerClick(new BannerItem("Spin"), 2);
        assertEquals(CenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
