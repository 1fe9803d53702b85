/*
 * Shows one 3D live-wallpaper item: a cover image over a GL surface drawn by WallpaperRenderer, a
 * badge for its plan type, and controls to unlock it with an ad, buy a timed trial with coins or
 * apply it. The presenter supplies the item, the wallpaper and the download state. onEvent reacts
 * to numbered actions, and onMessage runs the delayed cover animation. Once an item exists,
 * onCreate sets up the plan badge, the popup menu, the OrientationTicker and the unlock ad.
 * Applying either enters the page's own set-wallpaper step or opens the system chooser and checks
 * again on the next resume.
 */
package com.velvelin.live.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.richpath.RichPathView;
import com.velvelin.live.hd.widget.DownloadLayout;
import com.velvelin.live.hd.widget.PacmanLayout;
import com.velvelin.live.hd.widget.StepView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Acts as the renderer's frame listener, the ticker's orientation listener and the click listener
 * for its own views.
 */
public class Wallpaper3DPage extends BasePage<Wallpaper3DPresenter> implements WallpaperRenderer.RenderListener, OrientationTicker.Listener, View.OnClickListener {

    public GLSurfaceView glSurfaceView;
    public ImageView previewImage;
    public TextView moreButton;
    public MaterialButton actionButton;
    /**
     * Created in onCreate only when there is an item, so it can be null in pause, resume and
     * initContent.
     */
    public OrientationTicker ticker;
    /**
     * Created by initContent on action 0 and released and nulled in onDestroy. While it is null,
     * orientation callbacks return early.
     */
    public WallpaperRenderer renderer;
    /**
     * Set in onCreate only when an item exists. Its autoShow flag is turned on by onUnlockClick
     * and off again by actions 4 and 6.
     */
    public UnlockAd unlockWallpaper;
    /**
     * Stays null for premium users and when onCreate returned early.
     */
    public ListPopupWindow moreMenu;

    public Wallpaper3DPage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.aj;
    }

    /**
     * moreMenu is only created for non-premium users in onCreate, so for premium users this only
     * logs the event.
     */
    public final void showPremiumMenu() {
        if (moreMenu != null) {
            moreMenu.show();
        }
        app.trackEvent("fun", "click", "pre_premium");
    }

    /**
     * Only ever enables the button and never disables it, so an unlocked item leaves the button in
     * whatever state it already has.
     */
    public final void enableUnlockButton() {
        if (presenter.getItem().isLocked()) {
            actionButton.setEnabled(true);
        }
    }

    /**
     * Records the unlock and clears this item's lock before refreshing the views. The history
     * stores the id narrowed to int.
     */
    public final void onApplyFinished() {
        // The history records the unlock by id before the repository copy of the item is unlocked.
        PurchaseItem item = presenter.getItem();
        app.getWallpaperModule().getHistory().addUnlocked((int) item.getId());
        ((PurchaseItem) app.getWallpaperModule().getRepository().findById(item.getId())).setLocked(false);

        // When not yet downloaded, the cover is loaded again. Otherwise the download button is
        // shown and the cover is hidden.
        if (!presenter.isDownloaded()) {
            loadPreviewImage(item);
        } else {
            findViewById(R.id.dc).setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.GONE);
        }
        // Hides the pro badge that initPlanState shows for pro items and stops its shimmer.
        findViewById(R.id.iw).setVisibility(View.VISIBLE);
        findViewById(R.id.ju).setVisibility(View.GONE);
        ((ShimmerLayout) findViewById(R.id.w7)).stopShimmerAnimation();

        markUnlocked();
    }

    /**
     * Runs when the StepView started by enterStep completes. It returns at once when presenter is
     * null.
     */
    public final void onStepComplete() {
        if (presenter == null) {
            return;
        }
        // Hides q2 and shows rj, whose click resets the step through action 10. The download
        // button is left visible but disabled.
        findViewById(R.id.q2).setVisibility(View.GONE);
        findViewById(R.id.rj).setVisibility(View.VISIBLE);
        RichPathAnimator.animate((RichPathView) findViewById(R.id.jh));
        ((TextView) findViewById(R.id.vo)).setText(getString(R.string.mu));
        showDisabledDownloadButton();
    }

    public final void openSettings() {
        getActivity().startActivity(SettingsActivity.class);
    }

    /**
     * Run for action 11. It places the PREVIEW_UI_TOP banner from the ad manager into jn.
     */
    public final void attachTopBanner() {
        ViewGroup top = findViewById(R.id.jn);
        View content = app.getAdManager().getBannerView(SettingKey.PREVIEW_UI_TOP);
        ViewInflater.attachView(top, content, true);
    }

    /**
     * Called once the download layout attaches (action 2). The flag is stored only in
     * onSequenceFinish; the empty cancel and step callbacks leave it unset.
     */
    public final void showTutorial() {
        if (Preferences.getInstance().getBoolean("KEY_3D_PRE_TRAIN")) {
            return;
        }

        TapTargetSequence helper = new TapTargetSequence(getActivity());
        // A single target, id 1, on the je view, which opens settings in onClick.
        TapTarget target = TapTarget.forView(
                findViewById(R.id.je), getString(R.string.m5), getString(R.string.m4));
        target.outerCircleColor(R.color.hh);
        target.textColor(R.color.hy);
        target.targetRadius(32);
        target.drawShadow(false);
        target.cancelable(false);
        target.tintTarget(true);
        target.transparentTarget(true);
        target.id(1);
        helper.targets(target);
        helper.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceCanceled(TapTarget t) {
            }

            @Override
            public void onSequenceStep(TapTarget t, boolean fromButton) {
            }

            @Override
            public void onSequenceFinish() {
                Preferences.getInstance().putBoolean("KEY_3D_PRE_TRAIN", true);
            }
        });
        helper.start();
    }

    /**
     * Timed items that are unlocked and not covered by premium always get a visible download
     * button. The enable/text rule after that matches refreshDownloadButton, so change both
     * together.
     */
    public final void updateDownloadButton() {
        PurchaseItem item = presenter.getItem();

        if (!app.isPremium() && item.isTimed() && !item.isLocked()) {
            findViewById(R.id.dc).setVisibility(View.VISIBLE);
        }

        boolean flag = presenter.isReady() && FileStore.has(FeatureType.W3D);
        TextView downloadButton = findViewById(R.id.dc);
        // Once this item is applied and our 3D wallpaper is the current one, the button is disabled
        // and shows R.string.ef instead of R.string.ap.
        downloadButton.setEnabled(!flag);
        downloadButton.setText(getString(flag ? R.string.ef : R.string.ap));
    }

    /**
     * Used by action 2 after the item is known to be unlocked or free. It leaves visibility alone
     * and only sets the enabled state and text.
     */
    public final void refreshDownloadButton() {
        boolean flag = presenter.isReady() && FileStore.has(FeatureType.W3D);
        TextView downloadButton = findViewById(R.id.dc);
        downloadButton.setEnabled(!flag);
        downloadButton.setText(getString(flag ? R.string.ef : R.string.ap));
    }

    /**
     * Unlike refreshDownloadButton, this ignores readiness and W3D: the button is made visible,
     * disabled, and shows R.string.ef.
     */
    public final void showDisabledDownloadButton() {
        findViewById(R.id.dc).setVisibility(View.VISIBLE);
        TextView downloadButton = findViewById(R.id.dc);
        downloadButton.setEnabled(false);
        downloadButton.setText(getString(R.string.ef));
    }

    @Override
    public void renderFrame() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        StatusBarStyler.apply(getActivity(), getColor(R.color.hw), getColor(R.color.hw));
        // These clicks are bound even when there is no item. The early return below then skips the
        // listeners, the ticker and the unlock ad, which is why onPause and onResume guard on the
        // same null item.
        bindClickListeners(R.id.vp, R.id.jf, R.id.j5, R.id.je, R.id.j1);
        if (presenter.getItem() == null) {
            return;
        }

        // Clicks on download (dc), more (dh), rj and jo all go to onClick.
        findViewById(R.id.dc).setOnClickListener(this);
        findViewById(R.id.dh).setOnClickListener(this);
        findViewById(R.id.rj).setOnClickListener(this);
        findViewById(R.id.jo).setOnClickListener(this);

        ImageView favoriteButton = findViewById(R.id.j5);
        // j5 shows cr when the item is marked and cs otherwise. Its click goes to onPreviewClick.
        favoriteButton.setImageResource(presenter.getItem().isMarked()
                ? R.drawable.cr : R.drawable.cs);

        if (!app.isPremium()) {
            // Anchored on moreButton, so bindViews must have set it before this runs.
            moreMenu = createPopupMenu(moreButton);
        }

        // A click on the action button (di) goes to onUnlockClick. The GL surface's id matches no
        // case in onClick, so its clicks do nothing there.
        actionButton.setOnClickListener(this);
        glSurfaceView.setOnClickListener(this);

        // Created here but started only by onResume or initContent.
        ticker = new OrientationTicker(app, this, 60);
        // Checks the timed lock again, then shows the plan badge and loads the cover.
        initPlanState();

        unlockWallpaper = app.getAdManager().getUnlockAd(SettingKey.UNLOCK_WALLPAPER);
        // Off at first, so the ad is shown only after onUnlockClick asks for it.
        unlockWallpaper.setAutoShow(false);
    }

    public final void loadPreviewImage(PurchaseItem item) {
        // A finishing activity is skipped, so Glide never starts a load for it.
        if (getActivity().isFinishing()) {
            return;
        }
        // Only locked pro or gift items for non-premium users get the rounded-corner transform.
        if (shouldShowPreview(item)) {
            Glide.with(getActivity()).load(item.getCoverUrl())
                    .transform(new RoundedCornersTransformation(10, 8))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(previewImage);
        } else {
            Glide.with(getActivity()).load(item.getCoverUrl()).into(previewImage);
        }
    }

    /**
     * Sets the repository item's lock from the stored expiry entry for this id. For example, entry
     * "42#5000" locks item 42 when now is 6000, but unlocks it when now is 5000, since only a
     * later time counts as expired.
     */
    public final void refreshTimedSubscription(PurchaseItem item) {
        // Blocked items return early, except the one keyed 3d_cool, which is always checked.
        if (!"3d_cool".equals(item.getKey()) && isBlocked(item)) {
            return;
        }

        // Items that are not timed, an empty or null list, or a list with no matching id all leave
        // the lock unchanged.
        if (item.isTimed()) {
            ArrayList<String> expiryList = app.getSubscriptionManager().getExpiryEntries();
            if (expiryList == null || expiryList.size() == 0) {
                return;
            }

            // Entries are "<itemId>#<expiryTimeMillis>"
            for (String expiry : expiryList) {
                String[] parts = expiry.split("#");
                if (item.getId() != Long.parseLong(parts[0])) {
                    continue;
                }
                long currentTime = TimeProvider.get().now();
                long expiryTime = Long.parseLong(parts[1]);
                if (currentTime > expiryTime) {
                    ((PurchaseItem) app.getWallpaperModule().getRepository().findById(item.getId())).setLocked(true);
                } else {
                    ((PurchaseItem) app.getWallpaperModule().getRepository().findById(item.getId())).setLocked(false);
                }
            }
        }
    }

    /**
     * Four rows. Positions 0 to 2 buy timed trials through applyTimedTrial for 100, 30 and 15
     * coins, and position 3 opens SubscriptionActivity. Any tap dismisses the popup.
     */
    public final ListPopupWindow createPopupMenu(View anchor) {
        ListPopupWindow popup = new ListPopupWindow(getContext(), null, R.attr.n1);
        String[] items = {
                getString(R.string.jx),
                getString(R.string.jw),
                getString(R.string.jv),
                getString(R.string.ju)
        };
        popup.setAdapter(new ArrayAdapter<>(getContext(), R.layout.f1, items));
        popup.setAnchorView(anchor);
        popup.setOnItemClickListener((adapterView, view, position, id) -> {
            if (position == 0 || position == 1 || position == 2) {
                applyTimedTrial(position);
            } else if (position == 3) {
                getActivity().startActivity(SubscriptionActivity.class);
                app.trackEvent("fun", "click", "pre_apply_premium");
            }
            popup.dismiss();
        });
        return popup;
    }

    public final void applyTimedTrial(int type) {
        // The wallpaper must be downloaded first; otherwise only the jy toast shows.
        if (!presenter.isDownloaded()) {
            ToastHelper.show(getString(R.string.jy));
            return;
        }
        PurchaseItem item = presenter.getItem();
        // Only sub-plan items bought by non-premium users go further.
        if (!"sub".equals(item.getPlanType()) || app.isPremium()) {
            return;
        }

        // Maps the row to a cost: 0 is 100 coins, 1 is 30 and 2 is 15. Any other type keeps 15 and
        // sends no tracking event.
        int cost = 15;
        if (type == 0) {
            cost = 100;
            app.trackEvent("fun", "click", "pre_apply_30");
        } else if (type == 1) {
            cost = 30;
            app.trackEvent("fun", "click", "pre_apply_7");
        } else if (type == 2) {
            cost = 15;
            app.trackEvent("fun", "click", "pre_apply_3");
        }

        // Example: with 40 coins and type 1, 30 coins are spent, leaving 10, a 7-day entry is
        // stored and onApply runs. With 20 coins, the jz toast shows the 30 needed.
        long balance = Analytics.getUser().getCoins();
        if (balance >= cost) {
            Analytics.getUser().spend(cost);
            // Stores the "<id>#<expireAt>" entry that refreshTimedSubscription later reads back.
            app.getSubscriptionManager().addExpiry(buildExpiryTime(cost));
            ((PurchaseItem) app.getWallpaperModule().getRepository().findById(item.getId())).setLocked(false);
            // Hides jw, the sub badge shown by initPlanState.
            findViewById(R.id.jw).setVisibility(View.GONE);
            ToastHelper.show(getString(R.string.k0, cost));
            onApply();
        } else {
            ToastHelper.show(getString(R.string.jz, cost));
        }
    }

    /**
     * Maps a cost to a time from now: 15 adds 259200000 ms (3 days), 30 adds 604800000 ms (7 days)
     * and 100 adds 2592000000 ms (30 days). Any other cost leaves expireAt at 0. For example, item
     * 42 with cost 15 at now 1000 gives "42#259201000".
     */
    public final String buildExpiryTime(int cost) {
        long expireAt = 0L;
        if (cost == 15) {
            expireAt = TimeProvider.get().now() + 259200000L;
        } else if (cost == 30) {
            expireAt = TimeProvider.get().now() + 604800000L;
        } else if (cost == 100) {
            expireAt = TimeProvider.get().now() + 2592000000L;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(presenter.getItem().getId());
        builder.append("#");
        builder.append(expireAt);
        return builder.toString();
    }

    @Override
    public void onPause() {
        if (presenter.getItem() == null) {
            return;
        }
        // The surface is paused only while visible; initContent is what makes it visible.
        if (glSurfaceView != null && glSurfaceView.getVisibility() == View.VISIBLE) {
            glSurfaceView.onPause();
        }
        if (ticker != null) {
            ticker.stop();
        }
        if (renderer != null) {
            renderer.pause();
        }
    }

    @Override
    public void onResume() {
        if (presenter.getItem() == null) {
            return;
        }

        // Runs on every resume, so the button picks up any change in readiness or W3D that
        // happened while the page was paused.
        updateDownloadButton();
        if (glSurfaceView != null && glSurfaceView.getVisibility() == View.VISIBLE) {
            glSurfaceView.onResume();
        }
        if (ticker != null) {
            ticker.start();
        }
        if (renderer != null) {
            renderer.resume();
        }

        // pendingApply is set after the system live-wallpaper chooser is launched. It stays set
        // while our 3D wallpaper is not yet the current one, so every later resume checks again.
        if (pendingApply && FileStore.has(FeatureType.W3D)) {
            enterStep(PageState.SET_WALLPAPER);
            pendingApply = false;
        }
    }

    @Override
    public void onApply() {
        // The base class runs first, even when there is no wallpaper to apply.
        super.onApply();
        WallpaperItem wallpaper = presenter.getWallpaper();
        if (wallpaper == null) {
            return;
        }

        // When our 3D wallpaper is already the current one the page moves to its own set-wallpaper
        // step. Otherwise the system chooser is opened with LiveWallpaperService preselected.
        if (FileStore.has(FeatureType.W3D)) {
            enterStep(PageState.SET_WALLPAPER);
            // Saved before the l6 message and markUnlocked.
            app.getWallpaperModule().getRepository().save(wallpaper);
            app.sendMessage(R.id.l6);
            markUnlocked();
        } else {
            try {
                app.getWallpaperModule().getRepository().save(wallpaper);
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                        .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(getActivity(), LiveWallpaperService.class))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                pendingApply = true;
            } catch (Exception ignored) {
                ToastHelper.show(getString(R.string.hd));
                return;
            }
        }
        // Reached when the page set it or the chooser opened; a chooser that failed returns above.
        presenter.setApplied(wallpaper);
        Preferences.getInstance().putBoolean("apply_wallpaper", true);
    }

    public void openCenter() {
        // 15 is the cheapest trial cost. Below it, the user is sent to CenterActivity only when a
        // diamond is there to spin for coins, and this activity is finished. At 15 or more nothing
        // happens.
        if (Analytics.getUser().getCoins() < 15) {
            if (Analytics.getUser().hasEnoughDiamonds()) {
                getActivity().startActivity(CenterActivity.class);
                getActivity().finish();
            } else {
                ToastHelper.show(getString(R.string.n2));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The action button (di) is matched first; every other id goes to the inner switch, and
        // ids with no case do nothing.
        switch (v.getId()) {
            case R.id.di:
                onUnlockClick();
                break;
            default:
                switch (v.getId()) {
                    case R.id.j1:
                        openCenter();
                        break;
                    case R.id.j5:
                        onPreviewClick(v, presenter.getItem());
                        break;
                    case R.id.je:
                        openSettings();
                        break;
                    case R.id.jo:
                        Snackbar.make(this, ResUtil.getString(app, R.string.gn), Snackbar.LENGTH_LONG).show();
                        break;
                    case R.id.dc:
                        onApply();
                        break;
                    case R.id.rj:
                        // rj resets the set-wallpaper step through action 10.
                        onEvent(10, null);
                        break;
                    case R.id.dh:
                        showPremiumMenu();
                        break;
                }
                break;
        }
    }

    @Override
    public void onReset() {
        // Clears jl, where action 9 attached the native ad.
        super.onReset();
        ((ViewGroup) findViewById(R.id.jl)).removeAllViews();
    }

    @Override
    public void onUnlockClick() {
        super.onUnlockClick();
        // Stays disabled until action 4 or 6, or the pacman completion, enables it again.
        actionButton.setEnabled(false);

        if (unlockWallpaper.isLoaded()) {
            unlockWallpaper.show();
        } else {
            // One load starts unless one is already in progress; either way the ad shows once loaded.
            if (!unlockWallpaper.isLoading()) {
                unlockWallpaper.load(false);
            }
            unlockWallpaper.setAutoShow(true);
            PacmanLayout pacman = findViewById(R.id.ps);
            // If the pacman wait completes, the button is enabled again with the same gr toast as
            // action 4.
            pacman.showWithCompletion(() -> {
                actionButton.setEnabled(true);
                ToastHelper.show(getString(R.string.gr));
            });
        }
    }

    public final void initPlanState() {
        PurchaseItem item = presenter.getItem();
        // The timed lock is checked first, so an expired timed item gets its locked badge.
        refreshTimedSubscription(item);
        String plan = item.getPlanType();
        // Premium users and unlocked items are treated as "free". An unknown plan value shows no
        // badge, but the preview image still loads.
        if (app.isPremium() || !item.isLocked()) {
            plan = "free";
        }

        switch (plan) {
            case "free":
                // Only item 10001 shows the download button here; other free items wait for action
                // 2.
                if (item.getId() == 10001) {
                    findViewById(R.id.dc).setVisibility(View.VISIBLE);
                }
                break;
            case "gift":
                findViewById(R.id.jo).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.eb)).setText(getString(R.string.k1));
                break;
            case "pro":
                findViewById(R.id.ju).setVisibility(View.VISIBLE);
                ((ShimmerLayout) findViewById(R.id.w7)).startShimmerAnimation();
                break;
            case "sub":
                findViewById(R.id.jw).setVisibility(View.VISIBLE);
                break;
        }
        loadPreviewImage(item);
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy. Nulling it makes later orientation callbacks return
        // early.
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        ((ShimmerLayout) findViewById(R.id.w7)).stopShimmerAnimation();
        super.onDestroy();
    }

    /**
     * True only for non-premium users viewing a locked pro or gift item. onMessage also uses it to
     * choose whether the cover stays at 0.95 alpha or animates away.
     */
    public final boolean shouldShowPreview(PurchaseItem item) {
        if (app.isPremium()) {
            return false;
        }
        return (item.isPro() && item.isLocked()) || (item.isGift() && item.isLocked());
    }

    /**
     * Actions 3 and 8, and any value above 15, match no case and do nothing.
     */
    @Override
    public void onEvent(int action, Object value) {
        switch (action) {
            case 0:
                initContent();
                break;
            case 1:
                downloadLayout.setProgressTag(value);
                break;
            case 2: {
                // Once the layout attaches, the tutorial runs.
                downloadLayout.attach(anchor -> showTutorial());
                PurchaseItem item = presenter.getItem();
                String plan;
                // Unlike initPlanState, only premium maps to "free" here; the lock is checked per
                // plan below.
                if (app.isPremium()) {
                    plan = "free";
                } else {
                    plan = item.getPlanType();
                }

                // An unlocked pro item hides its badge and the cover and shows the download
                // button. A locked one changes nothing.
                if ("pro".equals(plan)) {
                    if (!item.isLocked()) {
                        findViewById(R.id.dc).setVisibility(View.VISIBLE);
                        findViewById(R.id.ju).setVisibility(View.GONE);
                        previewImage.setVisibility(View.GONE);
                        refreshDownloadButton();
                    }
                    break;
                }
                if ("sub".equals(plan)) {
                    if (!item.isLocked()) {
                        findViewById(R.id.dc).setVisibility(View.VISIBLE);
                        refreshDownloadButton();
                    }
                    break;
                }
                // Free (that is, premium) shows the download button and hides the pro and sub
                // badges whatever the lock state.
                if ("free".equals(plan)) {
                    findViewById(R.id.dc).setVisibility(View.VISIBLE);
                    findViewById(R.id.ju).setVisibility(View.GONE);
                    findViewById(R.id.jw).setVisibility(View.GONE);
                    refreshDownloadButton();
                    break;
                }
                // Only an unlocked gift item changes views here. Locked items and unknown plans
                // leave the page as it is.
                if ("gift".equals(plan) && !item.isLocked()) {
                    findViewById(R.id.dc).setVisibility(View.VISIBLE);
                    findViewById(R.id.jo).setVisibility(View.GONE);
                    previewImage.setVisibility(View.GONE);
                    refreshDownloadButton();
                }
                break;
            }
            // Actions 4 and 6 both undo onUnlockClick's loading state. Action 4 reports failure,
            // while action 6 shows the unlock ad.
            case 4:
                ((PacmanLayout) findViewById(R.id.ps)).dismiss();
                actionButton.setEnabled(true);
                unlockWallpaper.setAutoShow(false);
                ToastHelper.show(getString(R.string.gr));
                break;
            case 5:
                enableUnlockButton();
                break;
            case 6:
                ((PacmanLayout) findViewById(R.id.ps)).dismiss();
                actionButton.setEnabled(true);
                unlockWallpaper.setAutoShow(false);
                unlockWallpaper.show();
                break;
            case 7:
                onApplyFinished();
                break;
            case 9: {
                // Shows the SETTING_WALLPAPER native ad that enterStep preloaded, then completes
                // the StepView at once.
                View view = app.getAdManager().getNativeAds().get(SettingKey.SETTING_WALLPAPER).getView();
                ViewGroup container = findViewById(R.id.jl);
                ViewInflater.attachView(container, view, true);
                ((StepView) findViewById(R.id.sk)).completeNow();
                break;
            }
            case 10:
                // Undoes enterStep: hides jv, resets the StepView and clears jl through onReset.
                findViewById(R.id.jv).setVisibility(View.GONE);
                ((StepView) findViewById(R.id.sk)).reset();
                onReset();
                break;
            case 11:
                attachTopBanner();
                break;
            case 12:
                // The gift text is set again only for gift-plan items.
                if ("gift".equals(presenter.getItem().getPlanType())) {
                    ((TextView) findViewById(R.id.eb)).setText(getString(R.string.k1));
                }
                break;
            case 13:
                // The download layout appears only while the wallpaper is not yet downloaded.
                if (!presenter.isDownloaded()) {
                    downloadLayout.show();
                }
                break;
            case 14:
                downloadLayout.showWallpaper();
                break;
            case 15:
                downloadLayout.hide(true);
                break;
        }
    }

    /**
     * Runs on action 0. It asks for a GLES 2 context with 8-bit red, green and blue and no alpha,
     * depth or stencil, then builds the renderer for the presenter's wallpaper.
     */
    private void initContent() {
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        WallpaperItem item = presenter.getWallpaper();
        renderer = new WallpaperRenderer(item, this);
        glSurfaceView.setEGLContextClientVersion(2);
        // GLSurfaceView needs setRenderer after the EGL settings and before setRenderMode, which
        // fails while no renderer is set.
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        renderer.setSource(item.getSource());
        renderer.setFps(5);
        renderer.setLoop(true);
        renderer.init();
        // ticker is null when onCreate returned early.
        if (ticker != null) {
            ticker.start();
        }
        renderer.resume();
        glSurfaceView.setVisibility(View.VISIBLE);
        // After 800 ms, onMessage either fades the preview to 0.95 alpha or scales it to 1.2×
        // while fading it out.
        sendDelayed(R.id.m7, 800L);
    }

    @Override
    public void onMessage(Message msg) {
        if (presenter == null) {
            return;
        }
        // R.id.m7, sent 800 ms after initContent, is the only message handled.
        if (msg.what == R.id.m7) {
            if (shouldShowPreview(presenter.getItem())) {
                fadeInPreview(previewImage, 0.95f);
            } else {
                setPreViewGone(previewImage);
            }
        }
    }

    /**
     * Over 800 ms the view grows to 1.2 in both axes and fades to 0. It is then set to GONE, so it
     * no longer takes space in the layout.
     */
    private void setPreViewGone(ImageView view) {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(800L);
        set.playTogether(scaleY, scaleX, alpha);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        set.start();
    }

    /**
     * Makes the view visible, then animates alpha from 1 to target over 400 ms.
     */
    public final void fadeInPreview(ImageView view, float target) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, target);
        alpha.setDuration(400L);
        alpha.start();
    }

    /**
     * Preloads the native ad that action 9 attaches later. rj stays hidden until onStepComplete
     * shows it, and jm is hidden for premium users.
     */
    public final void enterStep(PageState state) {
        this.pageState = state;
        app.getAdManager().getNativeAds().preload(SettingKey.SETTING_WALLPAPER);
        findViewById(R.id.dc).setEnabled(false);
        findViewById(R.id.jv).setVisibility(View.VISIBLE);
        findViewById(R.id.rj).setVisibility(View.INVISIBLE);
        findViewById(R.id.jm).setVisibility(app.isPremium() ? View.GONE : View.VISIBLE);
        ((StepView) findViewById(R.id.sk)).start(() -> onStepComplete());
    }

    /**
     * The group is a HashSet, so repeated calls from onApply and onApplyFinished still leave only
     * one entry for the id.
     */
    public void markUnlocked() {
        // A negative groupIndex means the item belongs to no slot, so nothing is recorded.
        if (presenter.groupIndex >= 0) {
            ((HashSet) app.getWallpaperModule().getRepository().getGroups().get(presenter.groupIndex)).add(presenter.wallpaperId);
        }
    }

    /**
     * Landscape passes values[1] and values[2] as they are. Portrait swaps them and negates one:
     * for values {0, 0.3, -0.2}, landscape gives (0.3, -0.2) and portrait gives (0.2, 0.3).
     */
    @Override
    public void onOrientationChanged(float[] values) {
        if (renderer == null) {
            return;
        }
        int orientation = getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            renderer.setTilt(values[1], values[2]);
        } else {
            renderer.setTilt(-values[2], values[1]);
        }
    }

    @Override
    public void bindViews(View root) {
        // Fills the view fields that onCreate, initContent and the animations use.
        glSurfaceView = root.findViewById(R.id.jx);
        previewImage = root.findViewById(R.id.jb);
        actionButton = (MaterialButton) root.findViewById(R.id.di);
        downloadLayout = (DownloadLayout) root.findViewById(R.id.jt);
        actionButton.setText(getString(R.string.be));
        ((TextView) findViewById(R.id.sw)).setVisibility(View.GONE);
        moreButton = findViewById(R.id.dh);
        moreButton.setText(getString(R.string.m1));
        ((TextView) findViewById(R.id.vo)).setText(getString(R.string.mv));
        ((TextView) findViewById(R.id.sm)).setText(getString(R.string.k8));
        ((TextView) findViewById(R.id.sn)).setText(getString(R.string.kw));
        // When the settings module is enabled the vk text is mx; otherwise it is mw. Either string
        // is parsed as HTML.
        String content = app.getSettingsModule().isEnabled() ? getString(R.string.mx) : getString(R.string.mw);
        ((TextView) findViewById(R.id.vk)).setText(Html.fromHtml(content));
    }

}
