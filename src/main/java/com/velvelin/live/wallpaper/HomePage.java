/*
 * Drives the main screen: onCreate sets up the toolbar and side drawer, a five-page ViewPager, a
 * five-tab TabLayout with animated custom tab views, and a banner, while bindViews wires the
 * page's own buttons. Taps on wired views go through onClick by view id, drawer rows through
 * onMenuItemSelected, banner items through onBannerClick, and numbered events through onEvent,
 * which reloads, refreshes or limits the tab fragments, hides subscription entries, or fills and
 * clears the banner container R.id.jk. Tab index 2 has a blank view, and every tab callback skips
 * it. The later callbacks read fields that setup assigns, so setup must run first.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends BasePage<MainPresenter> implements ItemAdapter.Listener,
        TabLayout.OnTabSelectedListener, DrawerListener, View.OnClickListener {

    public ViewPager viewPager;
    public TextView diamondText;
    public TextView coinText;
    public ShimmerLayout shimmerLayout;
    public FloatingActionButton diyCenterButton;
    public TabLayout tabLayout;
    /**
     * Indexed like the tabs: 0 ListFragment, 1 DoubleFragment, 2 DiamondFragment, 3 SpinFragment,
     * 4 ProfileFragment, as built in setupViewPager.
     */
    public List<TabFragment> fragments;
    public Banner banner;
    public NavigationDrawer drawer;
    public SparseBooleanArray tabFlags;
    /**
     * Loaded in setupTabs; each entry gives a tab its animation file, title and selected colour,
     * looked up by tab position.
     */
    public List<TabItem> tabItems;

    public HomePage(Context context) {
        super(context);
    }

    /**
     * Reached from drawer row 4 through onMenuItemSelected.
     */
    public final void openDebActivity() {
        getActivity().startActivity(DebActivity.class);
    }

    /**
     * Highlights R.id.g3, the same view held in diyCenterButton. The flag is written only in
     * onTargetDismissed, so an overlay that ends any other way leaves it unset.
     */
    public final void showTrainingGuide() {
        TapTarget target = TapTarget.forView(findViewById(R.id.g3), getString(R.string.m9), getString(R.string.m8));
        target.outerCircleColor(R.color.hh);
        target.textColor(R.color.hy);
        target.targetRadius(32);
        target.drawShadow(false);
        // With cancelable false, a tap outside the target does not cancel the overlay.
        target.cancelable(false);
        target.tintTarget(true);
        target.transparentTarget(true);
        TapTargetView.showFor(getActivity(), target, new TapTargetView.Listener() {

            @Override
            public void onTargetClick(TapTargetView overlay) {
                super.onTargetClick(overlay);
            }

            @Override
            public void onTargetCancel(TapTargetView overlay) {
                super.onTargetCancel(overlay);
            }

            @Override
            public void onTargetDismissed(TapTargetView overlay, boolean toTarget) {
                Preferences.getInstance().putBoolean("KEY_EXPLORE_CENTER_TRAIN", true);
            }
        });
    }

    @Override
    public void bindViews(View contentView) {
        TextView titleText = findViewById(R.id.uz);
        titleText.setText(R.string.c7);

        // Premium users get R.id.ux hidden and no listener; everyone else gets it routed through
        // onClick to openSubscription.
        if (Analytics.isPremium()) {
            findViewById(R.id.ux).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ux).setOnClickListener(this);
        }

        findViewById(R.id.uv).setOnClickListener(this);

        findViewById(R.id.uu).setVisibility(View.GONE);

        findViewById(R.id.uu).setVisibility(View.GONE);

        // This is the view the training guide highlights and onMessage hands to NavigationHelper,
        // so bindViews must run before either of those.
        diyCenterButton = findViewById(R.id.g3);
        diyCenterButton.setOnClickListener(this);
    }

    /**
     * Empties the banner container that event 6 fills, then destroys the banner; setupBanner must
     * have assigned banner before this runs.
     */
    @Override
    public void onDestroy() {
        ((ViewGroup) findViewById(R.id.jk)).removeAllViews();
        ViewCleaner.release();
        banner.destroy();
        super.onDestroy();
    }

    /**
     * The diamond check and the logging are independent: CenterActivity opens only when the user
     * has enough diamonds, otherwise a toast is shown, and either way the id then picks the event
     * name.
     */
    public final void onSpinOrDiamondClick(int id) {
        if (Analytics.getUser().hasEnoughDiamonds()) {
            getActivity().startActivity(CenterActivity.class);
        } else {
            ToastHelper.show(getString(R.string.n2));
        }

        // An id that matches none of g3, e4 or e3 logs nothing here; the 0 passed by onBannerClick
        // is one example.
        if (R.id.g3 == id) {
            Analytics.logEvent("fun", "click", "home_spin");
        } else if (R.id.e4 == id
                || R.id.e3 == id) {
            Analytics.logEvent("fun", "click", "nav_diamond");
        }
    }

    /**
     * Builds one tab's view: index 3 uses layout f_ and every other index uses f9.
     */
    public final View createTabView(int index) {
        View view;
        if (3 == index) {
            view = View.inflate(getContext(), R.layout.f_, null);
        } else {
            view = View.inflate(getContext(), R.layout.f9, null);
        }

        // Index 2 hides both icon and title and never reads tabItems, so only indices 0, 1, 3 and
        // 4 need entries there.
        if (2 == index) {
            view.findViewById(R.id.tr).setVisibility(View.GONE);
            view.findViewById(R.id.tx).setVisibility(View.GONE);
        } else {
            LottieAnimationView tabIcon = view.findViewById(R.id.tr);
            tabIcon.setAnimation(tabItems.get(index).animationFile);

            TextView tabText = view.findViewById(R.id.tx);
            tabText.setText(tabItems.get(index).title);
        }

        // Tabs 3 and 0 start a tracking effect on R.id.ts; onTabSelected stops it when the user
        // opens that tab.
        if (3 == index) {
            Analytics.getTracker().startEffect(view.findViewById(R.id.ts), TrackingArea.TAB_DOUBLE);
        } else if (0 == index) {
            Analytics.getTracker().startEffect(view.findViewById(R.id.ts), TrackingArea.TAB_LIVE);
        }
        return view;
    }

    @Override
    public void onResume() {
        // Undone by the unregister in onPause, so the page stays registered with NavigationHelper
        // only between resume and pause.
        NavigationHelper.register(this);
    }

    @Override
    public void onPause() {
        NavigationHelper.unregister(this);
    }

    public final void openAbout() {
        getActivity().startActivity(AboutActivity.class);
        Analytics.logEvent("fun", "click", "nav_about");
    }

    public final void openSidebarLink() {
        NavigationHelper.openSidebarLink(getActivity());
    }

    @Override
    public void onClick(View v) {
        // Ids that share a case share one handler, and the id is passed on to handlers that log by
        // it; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.os:
                logLogoClick();
                break;

            case R.id.st:
                openSidebarLink();
                break;

            case R.id.ot:
            case R.id.ux:
                openSubscription(v.getId());
                break;

            case R.id.g3:
                openDiyCenter();
                break;

            case R.id.e4:
            case R.id.e3:
            case R.id.uu:
                onSpinOrDiamondClick(v.getId());
                break;

            case R.id.w9:
            case R.id.w_:
                logLikeClick();
                break;

            case R.id.uv:
                openTriggers();
                break;

            default:
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        // Reselecting a tab scrolls its fragment back to position 0; index 2 is ignored, matching
        // its blank tab view.
        if (2 != index) {
            fragments.get(index).scrollToPosition(0);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        // For index 2 the pager does not move and nothing is styled or logged.
        if (2 != index) {
            viewPager.setCurrentItem(index, true);
            LottieAnimationView tabIcon = tab.getCustomView().findViewById(R.id.tr);
            int color = getResources().getColor(tabItems.get(index).colorRes);
            SimpleColorFilter filter = new SimpleColorFilter(color);
            // The "**" key path matches every layer of the animation, so the whole icon takes the
            // colour that tabItems gives this tab.
            KeyPath keyPath = new KeyPath("**");
            LottieValueCallback<ColorFilter> callback = new LottieValueCallback(filter);
            tabIcon.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
            tabIcon.playAnimation();

            TextView tabText = tab.getCustomView().findViewById(R.id.tx);
            tabText.setTextColor(getResources().getColor(R.color.hg));

            // Stops the effect that createTabView started for tabs 3 and 0.
            if (3 == index) {
                Analytics.getTracker().stopEffect(tab.getCustomView().findViewById(R.id.ts), TrackingArea.TAB_DOUBLE);
            } else if (0 == index) {
                Analytics.getTracker().stopEffect(tab.getCustomView().findViewById(R.id.ts), TrackingArea.TAB_LIVE);
            }

            Analytics.logEvent("fun", "click", "home_list_" + TabNames.get(index));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        if (2 != index) {
            LottieAnimationView tabIcon = tab.getCustomView().findViewById(R.id.tr);
            // Cancels the animation and tints every layer with hf, the same colour given to the
            // unselected title.
            tabIcon.cancelAnimation();
            int color = getResources().getColor(R.color.hf);
            SimpleColorFilter filter = new SimpleColorFilter(color);
            KeyPath keyPath = new KeyPath("**");
            LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
            tabIcon.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
            // Progress 1 holds the icon on its last frame instead of its first.
            tabIcon.setProgress(1F);

            TextView tabText = tab.getCustomView().findViewById(R.id.tx);
            tabText.setTextColor(getResources().getColor(R.color.hf));
        }
    }

    public final void openDiyCenter() {
        getActivity().startActivity(DIYCenterActivity.class);
    }

    public final void logLikeClick() {
        Analytics.logEvent("fun", "click", "nav_like");
    }

    public final void openFeedback() {
        NavigationHelper.openFeedbackPage(getActivity());
        Analytics.logEvent("fun", "click", "nav_feedback");
    }

    public final void openTriggers() {
        getActivity().startActivity(TriggersActivity.class);
        Analytics.logEvent("fun", "click", "home_trigger");
    }

    public final void onHomeClick() {
        // When the drawer is already closed, nothing happens and nothing is logged.
        if (drawer.isOpen()) {
            drawer.close();
            Analytics.logEvent("fun", "click", "nav_home");
        }
    }

    public final void setupBanner() {
        banner = getActivity().findViewById(R.id.oq);
        banner.setAdapter(new BannerAdapter(getActivity()));
        // Auto loop starts off; the first onPageVisible call switches it on, whether the page is
        // shown or hidden.
        banner.isAutoLoop(false);
        banner.setIndicator(new BannerIndicator(getActivity()));
        // Each click casts its data to BannerItem and hands it to onBannerClick along with the
        // position.
        banner.setOnBannerListener((data, position) -> {
            onBannerClick((BannerItem) data, position);
        });
    }

    public final void setupTabs() {
        tabFlags = new SparseBooleanArray(5);
        tabItems = MenuRepository.getTabItems();
        tabLayout = findViewById(R.id.tu);

        // Exactly five tabs are created, one per fragment, and each gets its custom view from
        // createTabView.
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(createTabView(i));
            tabLayout.addTab(tab);
            tabFlags.put(i, false);
        }

        // The listener is added before selectTab, so selecting tab 1 runs onTabSelected, which
        // calls viewPager.setCurrentItem and reads tabItems; setupViewPager must therefore run
        // before this method.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.selectTab(tabLayout.getTabAt(1));
    }

    public final void setupViewPager() {
        viewPager = findViewById(R.id.wq);
        fragments = new ArrayList<>();
        fragments.add(new ListFragment(0));
        fragments.add(new DoubleFragment(1));
        fragments.add(new DiamondFragment(2));
        fragments.add(new SpinFragment(3));
        fragments.add(new ProfileFragment(4));
        viewPager.setAdapter(new TabPagerAdapter(getActivity().getSupportFragmentManager(), fragments));
        // No page is more than four away from any other, so a limit of 5 keeps all five pages
        // attached whatever page is current.
        viewPager.setOffscreenPageLimit(5);
        // Starts on page 1, the same tab that setupTabs selects.
        viewPager.setCurrentItem(1);
    }

    public final void logLogoClick() {
        Analytics.logEvent("fun", "click", "nav_logo");
    }

    public final void openSettings() {
        getActivity().startActivity(SettingsActivity.class);
        Analytics.logEvent("fun", "click", "nav_setting");
    }

    public final void showTryWallpaperDialog() {
        boolean isTry = Preferences.getInstance().getBoolean("KEY_TRY_WALLPAPER");
        // The dialog appears only while KEY_TRY_WALLPAPER is false; this method never writes that
        // key, so each event 7 shows the dialog again until the key is true.
        if (!isTry) {
            TryWallpaperDialog dialog = new TryWallpaperDialog();
            // Not cancelable, so the user cannot dismiss it by back press or an outside tap.
            dialog.setCancelable(false);
            dialog.show(getActivity().getSupportFragmentManager(), "TryFragment");
        }
    }

    public final void openSubscription(int id) {
        // Stops the toolbar effect on R.id.uy that setupToolbar started, for taps on both ot and
        // ux; the id then picks the event name.
        Analytics.getTracker().stopEffect(findViewById(R.id.uy), TrackingArea.TOOLBAR_SUB);

        getActivity().startActivity(SubscriptionActivity.class);

        if (R.id.ot == id) {
            Analytics.logEvent("fun", "click", "nav_premium");
        } else if (R.id.ux == id) {
            Analytics.logEvent("fun", "click", "home_sub");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.ut);
        toolbar.setTitle("");
        getActivity().setSupportActionBar(toolbar);
        Analytics.getTracker().trackScreen(ScreenName.MAIN);

        // Order matters: setupToolbar builds the drawer that onBannerClick and onHomeClick use,
        // setupViewPager must come before setupTabs, and setupBanner assigns the banner that
        // onPageVisible and onDestroy use.
        setupToolbar(savedInstanceState, toolbar);
        setupViewPager();
        setupTabs();
        setupBanner();
    }

    public final void setupToolbar(@Nullable Bundle savedInstanceState, Toolbar toolbar) {
        // Besides the toolbar, this method builds the drawer, fills its menu list and sets up the
        // drawer header views.
        setBackgroundColor(getColor(R.color.hy));

        // setup drawer
        DrawerBuilder resolver = new DrawerBuilder(getActivity());
        resolver.setToolbar(toolbar);
        resolver.setDrawerIndicatorEnabled(false);
        resolver.setSwipeEnabled(false);
        resolver.restoreState(savedInstanceState);
        resolver.setDrawerWidthDp(30);
        resolver.setElevation(8);
        resolver.setScrimAlpha(0.65F);
        resolver.setLayoutRes(R.layout.af);
        // Drawer state changes come back to onDrawerStateChanged, which ignores them.
        resolver.setListener(this);
        drawer = resolver.build();

        // setup menuList
        List<MenuEntry> menuEntries = MenuRepository.getDrawerMenu();
        List<DrawerElement> drawerElements = new ArrayList<>();
        for (MenuEntry entry : menuEntries) {
            DrawerItem item = new DrawerItem(ContextCompat.getDrawable(getContext(), entry.iconRes), entry.title);
            item.setIconColor(getColor(entry.iconColorRes));
            item.setIconSelectedColor(getColor(entry.selectedColorRes));
            item.setTextColor(getColor(entry.textColorRes));
            item.setTextSelectedColor(getColor(entry.textSelectedColorRes));
            // Only entries whose lockType is 0 can be selected; locked entries are still listed.
            item.setSelectable(entry.lockType == 0);
            drawerElements.add(item);
        }
        ItemAdapter adapter = new ItemAdapter(drawerElements);
        adapter.setListener(this);
        RecyclerView listView = getActivity().findViewById(R.id.f4);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        // Marks row 0 as selected; onMenuItemSelected maps row 0 to onHomeClick.
        adapter.select(0);

        // setup headView
        diamondText = getActivity().findViewById(R.id.e3);
        coinText = getActivity().findViewById(R.id.w9);
        shimmerLayout = getActivity().findViewById(R.id.ou);
        diamondText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.b), Typeface.BOLD);
        coinText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.b), Typeface.BOLD);
        // These are only the initial counts; onPageVisible(true) writes both again each time the
        // page becomes visible.
        diamondText.setText(String.valueOf(Analytics.getUser().getDiamonds()));
        coinText.setText(String.valueOf(Analytics.getAccount().getWallet().getCoins()));

        TextView diyText = getActivity().findViewById(R.id.st);
        diyText.setText(getString(R.string.gz));

        Button debText = getActivity().findViewById(R.id.ot);
        debText.setText(getString(R.string.h3));
        // When premium, R.id.ot is hidden and no listener is attached, mirroring R.id.ux in
        // bindViews.
        if (Analytics.isPremium()) {
            getActivity().findViewById(R.id.ot).setVisibility(View.GONE);
        } else {
            getActivity().findViewById(R.id.ot).setOnClickListener(this);
        }

        // These views all report to onClick; ot is handled above because premium users get no
        // listener on it.
        getActivity().findViewById(R.id.os).setOnClickListener(this);
        getActivity().findViewById(R.id.st).setOnClickListener(this);
        getActivity().findViewById(R.id.e4).setOnClickListener(this);
        getActivity().findViewById(R.id.e3).setOnClickListener(this);
        getActivity().findViewById(R.id.w_).setOnClickListener(this);
        getActivity().findViewById(R.id.w9).setOnClickListener(this);

        // Paired with the stopEffect call in openSubscription.
        Analytics.getTracker().startEffect(findViewById(R.id.uy), TrackingArea.TOOLBAR_SUB);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);

        // Relies on diyCenterButton, which bindViews sets.
        NavigationHelper.handleMessage(diyCenterButton, this, msg);
    }

    @Override
    public void onEvent(int event, Object arg) {
        switch (event) {
            case 1:
            case 2:
                // Only fragments 1, 3 and 0 reload; fragments 2 and 4 are left untouched.
                fragments.get(1).reload();
                fragments.get(3).reload();
                fragments.get(0).reload();
                break;

            case 3:
                // hide the subscription entries and clear the cached placements
                findViewById(R.id.ux).setVisibility(View.GONE);
                getActivity().findViewById(R.id.ot).setVisibility(View.GONE);
                // Pauses every fragment, including 2 and 4, which the reload and refresh events
                // skip.
                for (TabFragment subFragment : fragments) {
                    subFragment.setPaused(true);
                }
                ((ViewGroup) findViewById(R.id.jk)).removeAllViews();
                // Clears the cached entries for these four setting keys; the banner container was
                // emptied just above.
                Analytics.getCacheManager().clear(SettingKey.LIST_2);
                Analytics.getCacheManager().clear(SettingKey.PREVIEW_WALLPAPER);
                Analytics.getCacheManager().clear(SettingKey.DOWNLOAD_WALLPAPER);
                Analytics.getCacheManager().clear(SettingKey.MAIN_BANNER);
                break;

            case 4:
                // A null arg makes equals return false and leaves all limits unchanged; a
                // non-String arg throws ClassCastException at the cast.
                String key = (String) arg;
                if (SettingKey.LIST_2.getKey().equals(key)) {
                    // Limits set here: 6 for fragment 4, 4 for fragments 1 and 0, 2 for fragment
                    // 3. Event 8 sets only the two limits of 4.
                    fragments.get(4).setLimit(6);
                    fragments.get(1).setLimit(4);
                    fragments.get(3).setLimit(2);
                    fragments.get(0).setLimit(4);
                }
                break;

            case 5:
                // Refreshes the same three fragments that events 1 and 2 reload.
                fragments.get(1).refresh();
                fragments.get(3).refresh();
                fragments.get(0).refresh();
                break;

            case 6:
                ViewGroup bannerContainer = findViewById(R.id.jk);
                // Fills the container that event 3 and onDestroy empty.
                ViewInflater.inflate(bannerContainer, SettingKey.MAIN_BANNER.getConfig().getValue(), false);
                break;

            case 7:
                showTryWallpaperDialog();
                break;

            case 8:
                // Handles null and non-String arguments the same way as event 4.
                String devKey = (String) arg;
                if (SettingKey.LIST_2.getKey().equals(devKey)) {
                    fragments.get(1).setLimit(4);
                    fragments.get(0).setLimit(4);
                }
                break;

            case 9:
                showTrainingGuide();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageVisible(boolean visible) {
        // Runs on every call, so from the first visibility change on the banner loops whenever it
        // is started.
        banner.isAutoLoop(true);
        if (visible) {
            banner.start();
            shimmerLayout.startShimmerAnimation();
            // Writes again the header counts that setupToolbar set first.
            diamondText.setText(String.valueOf(Analytics.getUser().getDiamonds()));
            coinText.setText(String.valueOf(Analytics.getAccount().getWallet().getCoins()));
            Analytics.logEvent("fun", "click", "nav");
        } else {
            banner.stop();
            shimmerLayout.stopShimmerAnimation();
        }
    }

    @Override
    public void onMenuItemSelected(int index) {
        // Index 0 only closes an open drawer, indices 1 to 4 open screens, and any other index is
        // ignored.
        switch (index) {
            case 0:
                onHomeClick();
                break;

            case 1:
                openFeedback();
                break;

            case 2:
                openSettings();
                break;

            case 3:
                openAbout();
                break;

            case 4:
                openDebActivity();
                break;

            default:
                break;
        }
    }

    public final void onBannerClick(BannerItem data, int index) {
        // Switches on the type string; any unknown type does nothing.
        switch (data.getType()) {
            case "4K":
                drawer.close();
                // Selecting tab 0 also runs onTabSelected for it; the following call then sets the
                // pager page directly, without animation.
                tabLayout.selectTab(tabLayout.getTabAt(0));
                viewPager.setCurrentItem(0, false);
                Analytics.logEvent("fun", "click", "nav_dashboard_4k");
                break;

            case "Double":
                drawer.close();
                tabLayout.selectTab(tabLayout.getTabAt(3));
                viewPager.setCurrentItem(3, false);
                Analytics.logEvent("fun", "click", "nav_dashboard_double");
                break;

            case "Spin":
                // Passes 0, so onSpinOrDiamondClick applies only the diamond check and logs none
                // of its own events.
                onSpinOrDiamondClick(0);
                Analytics.logEvent("fun", "click", "nav_dashboard_spin");
                break;

            default:
                break;
        }
    }

    @Override
    public void onDrawerStateChanged() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ae;
    }
}
