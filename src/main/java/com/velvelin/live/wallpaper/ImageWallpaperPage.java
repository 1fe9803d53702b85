/*
 * Shows one wallpaper item and sets which badges and buttons are visible from its plan type
 * ("free", "gift", "pro" or "sub"), the premium flag and the lock state. It runs three flows:
 * unlocking through a reward ad, applying through a Glide bitmap decode handed to WallpaperTarget
 * and SetWallpaperTask, and saving to the gallery once storage permission is granted. bindViews
 * must run first, then onCreate wires the listeners. Progress moves through setMode, then
 * onStepComplete, then onReset, coordinated by the StepView and event codes.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.richpath.RichPathView;
import com.velvelin.live.hd.widget.DownloadLayout;
import com.velvelin.live.hd.widget.PacmanLayout;
import com.velvelin.live.hd.widget.StepView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Preview page for one purchasable wallpaper. It reacts to click ids and to integer event codes in
 * onEvent, and runs the unlock, apply and save flows from its presenter's state.
 */
public class ImageWallpaperPage extends BasePage<ImageWallpaperPresenter> implements View.OnClickListener {

    public MaterialButton actionButton;
    /**
     * Assigned only in onCreate when an item exists. onUnlockClick and events 4 and 6 use it.
     */
    public UnlockAd unlockAd;

    public ImageWallpaperPage(Context context) {
        super(context);
    }

    /**
     * All four accessors return the same app context. SetWallpaperTask calls the one that matches
     * its target, so a BOTH apply calls two of them.
     */
    public static AppContext getHomeContainer(ImageWallpaperPage presenter) {
        return presenter.app;
    }

    public static AppContext getLockContainer(ImageWallpaperPage presenter) {
        return presenter.app;
    }

    public static AppContext getBothHomeContainer(ImageWallpaperPage presenter) {
        return presenter.app;
    }

    public static AppContext getBothLockContainer(ImageWallpaperPage presenter) {
        return presenter.app;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dc:
                onApply();
                break;
            case R.id.dh:
                onSecondButtonClick();
                break;
            case R.id.di:
                onUnlockClick();
                break;
            case R.id.j2:
                onLockedClick();
                break;
            case R.id.rj:
                // R.id.rj is made invisible by setMode and visible again by onStepComplete. Its
                // click sends code 10, the code onEvent handles by resetting the page.
                sendEvent(10);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(int code, Object data) {
        switch (code) {
            case 0:
                loadPreviewFromFile(presenter.getFiles());
                break;
            case 1:
                downloadLayout.setProgressTag(data);
                break;
            case 2:
                downloadLayout.attach((DownloadLayout.DismissListener) null);
                PurchaseItem item = presenter.getItem();
                // The premium flag overrides the plan. For example, a premium user on a locked
                // "pro" item gets type "free", so R.id.dc is shown and R.id.ju and R.id.jw are
                // hidden even though the item stays locked.
                String type = app.isPremium() ? "free" : item.getPlanType();
                if ("pro".equals(type)) {
                    if (!item.isLocked()) {
                        findViewById(R.id.dc).setVisibility(View.VISIBLE);
                        findViewById(R.id.ju).setVisibility(View.GONE);
                        updateApplyButton(false);
                    }
                } else if ("sub".equals(type)) {
                    if (!item.isLocked()) {
                        findViewById(R.id.dc).setVisibility(View.VISIBLE);
                        updateApplyButton(false);
                    }
                } else if ("free".equals(type)) {
                    findViewById(R.id.dc).setVisibility(View.VISIBLE);
                    findViewById(R.id.ju).setVisibility(View.GONE);
                    findViewById(R.id.jw).setVisibility(View.GONE);
                    updateApplyButton(false);
                } else if ("gift".equals(type)) {
                    if (!item.isLocked()) {
                        findViewById(R.id.dc).setVisibility(View.VISIBLE);
                        updateApplyButton(false);
                    }
                }
                break;
            case 4:
                ((PacmanLayout) findViewById(R.id.ps)).dismiss();
                actionButton.setEnabled(true);
                unlockAd.setAutoShow(false);
                ToastHelper.show(getString(R.string.gr));
                break;
            case 5:
                enableUnlockButton();
                break;
            case 6:
                ((PacmanLayout) findViewById(R.id.ps)).dismiss();
                actionButton.setEnabled(true);
                unlockAd.setAutoShow(false);
                unlockAd.show();
                break;
            case 7:
                onUnlockSuccess();
                break;
            case 9:
                // Moves the native ad view into R.id.jl; onReset empties that container again.
                View ad = app.getAdManager().getNativeAds().get(SettingKey.SETTING_WALLPAPER).getView();
                ViewInflater.attachView((ViewGroup) findViewById(R.id.jl), ad, true);
                ((StepView) findViewById(R.id.sk)).completeNow();
                break;
            case 10:
                findViewById(R.id.jv).setVisibility(View.INVISIBLE);
                ((StepView) findViewById(R.id.sk)).reset();
                onReset();
                break;
            case 11:
                attachTopBanner();
                break;
            case 12:
                // The download layout is shown only while the presenter reports the files as not
                // yet downloaded.
                if (!presenter.isDownloaded())
                    downloadLayout.show();
                break;
            case 13:
                downloadLayout.hide(true);
                break;
            case 14:
                downloadLayout.showWallpaper();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindViews(View parent) {
        // downloadLayout and actionButton are only assigned here, so bindViews must run before
        // onEvent, onCreate or any click.
        this.downloadLayout = parent.findViewById(R.id.jt);
        // The unlock button. Its clicks go to onUnlockClick through the R.id.di case.
        actionButton = parent.findViewById(R.id.di);
        actionButton.setText(getString(R.string.be));

        ((TextView) findViewById(R.id.sw)).setText(getString(R.string.m2));
        ((MaterialButton) findViewById(R.id.dh)).setText(getString(R.string.m1));
        // The slogan depends on the tip switch and is parsed as HTML.
        String slogan = app.getSettingsModule().isEnabled() ? getString(R.string.mx) : getString(R.string.mw);
        ((TextView) findViewById(R.id.vk)).setText(Html.fromHtml(slogan));
    }

    /**
     * Adds the item id to its group's unlocked set. A negative groupIndex records nothing.
     */
    public void markUnlocked() {
        // The groupIndex entry is cast to HashSet, so adding an id already present leaves the set
        // unchanged.
        if (presenter.groupIndex >= 0) {
            ((HashSet) app.getWallpaperModule().getRepository().getGroups().get(presenter.groupIndex)).add(presenter.wallpaperId);
        }
    }

    public final void enableUnlockButton() {
        // An item that is already unlocked keeps whatever enabled state the button has.
        if (presenter.getItem().isLocked()) {
            actionButton.setEnabled(true);
        }
    }

    /**
     * Records the unlock and clears the item's lock. R.id.dc appears here only if the files are
     * already downloaded; otherwise event 2 shows it later.
     */
    public final void onUnlockSuccess() {
        PurchaseItem data = presenter.getItem();
        // The (int) cast keeps the low 32 bits of the id, so only ids up to Integer.MAX_VALUE are
        // recorded unchanged.
        app.getWallpaperModule().getHistory().addUnlocked((int) data.getId());
        app.getWallpaperModule().getRepository().findById(data.getId()).setLocked(false);
        // If the files are not downloaded yet, R.id.dc stays as it is. R.id.iw is shown and the
        // "pro" badge R.id.ju is hidden in both cases.
        if (presenter.isDownloaded()) {
            findViewById(R.id.dc).setVisibility(View.VISIBLE);
            updateApplyButton(false);
        }
        findViewById(R.id.iw).setVisibility(View.VISIBLE);
        findViewById(R.id.ju).setVisibility(View.GONE);
        ((ShimmerLayout) findViewById(R.id.w7)).stopShimmerAnimation();
        markUnlocked();
    }

    // Subscription records have the form "id#expiryTime".
    @SuppressWarnings("ConstantConditions")
    public final void refreshSubscriptions(PurchaseItem data) {
        if (isBlocked(data))
            return;

        if ("sub".equals(data.getPlanType())) {
            ArrayList<String> history = app.getSubscriptionManager().getExpiryEntries();
            // A null or empty list leaves the lock state untouched.
            if (history != null && history.size() != 0) {
                for (String record : history) {
                    // Example: record "42#5000" for item 42 locks it when now is 6000 and unlocks
                    // it when now is 5000, because the comparison is strict. Every matching record
                    // rewrites the state, so the last match wins. A record without '#' or with
                    // non-numeric parts throws from the index or from parseLong.
                    String[] strs = record.split("#");
                    if (data.getId() == Long.parseLong(strs[0])) {
                        long now = TimeProvider.get().now();
                        long endTime = Long.parseLong(strs[1]);
                        if (now > endTime) {
                            app.getWallpaperModule().getRepository().findById(data.getId()).setLocked(true);
                        } else {
                            app.getWallpaperModule().getRepository().findById(data.getId()).setLocked(false);
                        }
                    }
                }
            }
        }
    }

    public final void updateApplyButton(boolean state) {
        TextView pb = findViewById(R.id.dc);
        // false enables R.id.dc with R.string.b8. true disables it with R.string.ef, the same text
        // onStepComplete sets after a set-wallpaper run.
        pb.setEnabled(!state);
        pb.setText(getString(state ? R.string.ef : R.string.b8));
    }

    @Override
    public void onCreate(Bundle params) {
        StatusBarStyler.apply(getActivity(), getColor(R.color.hw), getColor(R.color.hw));
        bindClickListeners(new int[]{R.id.vp, R.id.jf, R.id.j2});

        PurchaseItem data = presenter.getItem();
        // With no item, only the three ids above get listeners. unlockAd is never fetched, which
        // is why onResume and onPause also return on a null item.
        if (data == null)
            return;

        findViewById(R.id.dc).setOnClickListener(this);
        findViewById(R.id.dh).setOnClickListener(this);
        findViewById(R.id.rj).setOnClickListener(this);
        actionButton.setOnClickListener(this);

        updatePlanBadges();
        unlockAd = app.getAdManager().getUnlockAd(SettingKey.UNLOCK_WALLPAPER);
        // Auto-show stays off until onUnlockClick finds the ad not yet loaded.
        unlockAd.setAutoShow(false);
    }

    public final void updatePlanBadges() {
        PurchaseItem data = presenter.getItem();
        // Runs first, so any lock change it writes to the repository entry happens before the
        // badge decision below.
        refreshSubscriptions(data);

        String typeTag = data.getPlanType();
        // Premium or unlocked items are treated as "free" and get no badge. A locked "sub" item
        // for a non-premium user shows R.id.jw, and a locked "gift" item shows nothing.
        if (app.isPremium() || !data.isLocked()) {
            typeTag = "free";
        }
        switch (typeTag) {
            case "free":
                break;
            case "gift":
                break;
            case "pro":
                findViewById(R.id.ju).setVisibility(View.VISIBLE);
                break;
            case "sub":
                findViewById(R.id.jw).setVisibility(View.VISIBLE);
                break;
        }

        loadPreviewImage(data);
    }


    public final void loadPreviewImage(PurchaseItem data) {
        // Once the activity is finishing, no Glide load is started.
        if (getActivity().isFinishing()) {
            return;
        }

        Glide.with(getActivity()).load(data.getCoverUrl())
                .placeholder(R.drawable.in)
                .transform(new CenterCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) findViewById(R.id.q7));
    }

    public final void loadPreviewFromFile(WallpaperFile[] files) {
        if (getActivity().isFinishing()) {
            return;
        }

        // The cover, loaded again as the thumbnail (Glide has it cached), stays on screen until the
        // file image replaces it. Only files[0] is used.
        ImageView image = (ImageView) findViewById(R.id.q7);
        Glide.with(getActivity())
                .load(files[0])
                .thumbnail(Glide.with(getActivity()).load(presenter.getItem().getCoverUrl()).transform(new CenterCrop()))
                .transform(new CenterCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image);
    }

    @Override
    public void onResume() {
        if (presenter.getItem() == null)
            return;
        View view = findViewById(R.id.w7);
        // Shimmer restarts only if R.id.w7 is visible. onUnlockSuccess stops it but does not
        // change its visibility.
        if (view.getVisibility() == View.VISIBLE) {
            ((ShimmerLayout) view).startShimmerAnimation();
        }
    }

    @Override
    public void onPause() {
        if (presenter.getItem() == null)
            return;
        ((ShimmerLayout) findViewById(R.id.w7)).stopShimmerAnimation();
    }

    @Override
    public void onApply() {
        super.onApply();
        // The apply button always targets the home screen.
        applyWallpaper(ApplyTarget.HOME);
    }

    @Override
    public void onUnlockClick() {
        super.onUnlockClick();
        // The button stays disabled until the pacman completion runs, event 4 or 6 arrives, or
        // onReset runs.
        actionButton.setEnabled(false);
        if (unlockAd.isLoaded()) {
            unlockAd.show();
        } else {
            // A load is started only when one isn't already running. With auto-show set, the ad
            // appears once loading finishes, while the pacman view waits.
            if(!unlockAd.isLoading()) {
                unlockAd.load(false);
            }
            unlockAd.setAutoShow(true);

            PacmanLayout pacman = findViewById(R.id.ps);
            pacman.showWithCompletion(() -> {
                actionButton.setEnabled(true);
                ToastHelper.show(getString(R.string.gr));
            });
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        actionButton.setEnabled(true);
        // After a set-wallpaper run R.id.dc stays disabled, matching the text onStepComplete
        // gave it.
        findViewById(R.id.dc).setEnabled(pageState != PageState.SET_WALLPAPER);
        findViewById(R.id.dh).setEnabled(true);
        findViewById(R.id.j2).setEnabled(true);
        ((ViewGroup) findViewById(R.id.jl)).removeAllViews();
    }

    @Override
    public void onSubscribeSelected() {
        super.onSubscribeSelected();
        getActivity().startActivity(SubscriptionActivity.class);
    }

    @Override
    public void onWatchAdSelected() {
        super.onWatchAdSelected();
        // Without quota, nothing is downloaded and the R.string.b5 toast appears. With quota,
        // downloadWallpaper consumes it after permission is granted.
        if (app.getDataManager().hasQuota()) {
            downloadWallpaper(presenter.getFiles());
        } else {
            ToastHelper.show(getString(R.string.b5));
        }
    }

    @Override
    public void onLockedClick() {
        super.onLockedClick();
        PurchaseItem data = presenter.getItem();
        // The dialog needs the files to be downloaded and the item to be either purchased or
        // unlocked. Any other case shows the R.string.b4 toast.
        if (presenter.isDownloaded() && (data.isPurchased() || !data.isLocked())) {
            showPurchaseDialog();
        } else {
            ToastHelper.show(getString(R.string.b4));
        }
    }

    public final void showPurchaseDialog() {
        if (app.isPremium()) {
            // Premium users skip the dialog and the quota check, but downloadWallpaper still calls
            // consumeQuota once permission is granted.
            downloadWallpaper(presenter.getFiles());
        } else {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getContext(), R.style.ld);
            dialog.setTitle(getString(R.string.b7))
                    .setMessage(getString(R.string.b1, app.getDataManager().getQuota()))
                    .setPositiveButton(getString(R.string.b2), (dialogInterface, i) -> onWatchAdSelected())
                    .setNegativeButton(getString(R.string.b3), (dialogInterface, i) -> onSubscribeSelected())
                    .setNeutralButton(getString(R.string.b0), (dialogInterface, i) -> onNeutralSelected())
                    .setIcon(R.drawable.cg)
                    .show();
        }
    }

    /**
     * Disables every action button and shows the step progress. onReset (event 10) re-enables
     * them, and when the steps finish onStepComplete runs.
     */
    public final void setMode(final PageState state) {
        pageState = state;
        actionButton.setEnabled(false);
        findViewById(R.id.dc).setEnabled(false);
        findViewById(R.id.dh).setEnabled(false);
        findViewById(R.id.j2).setEnabled(false);
        // The native ad is preloaded so event 9 can attach it to R.id.jl while the steps run.
        // R.id.jm is hidden for premium users.
        app.getAdManager().getNativeAds().preload(SettingKey.SETTING_WALLPAPER);
        findViewById(R.id.jm).setVisibility(app.isPremium() ? View.GONE : View.VISIBLE);
        findViewById(R.id.jv).setVisibility(View.VISIBLE);
        findViewById(R.id.q2).setVisibility(View.VISIBLE);
        findViewById(R.id.rj).setVisibility(View.INVISIBLE);
        findViewById(R.id.jh).setVisibility(View.INVISIBLE);
        if (pageState == PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.mv));
            ((TextView) findViewById(R.id.sm)).setText(getString(R.string.k8));
            ((TextView) findViewById(R.id.sn)).setText(getString(R.string.kw));
        } else if (pageState == PageState.DOWNLOAD_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.b7));
            ((TextView) findViewById(R.id.sm)).setText(getString(R.string.es));
            ((TextView) findViewById(R.id.sn)).setText(getString(R.string.et));
        }

        ((StepView) findViewById(R.id.sk)).start(() -> onStepComplete());
    }

    public final void attachTopBanner() {
        ViewInflater.attachView((ViewGroup) findViewById(R.id.jn), app.getAdManager().getBannerView(SettingKey.PREVIEW_UI_TOP), true);
    }

    public final void onStepComplete() {
        // Returns if the presenter has already been cleared when the step animation finishes.
        if (presenter == null)
            return;

        // Hides the progress view R.id.q2 and shows R.id.rj, whose click leads to the code-10
        // reset.
        findViewById(R.id.q2).setVisibility(View.INVISIBLE);
        findViewById(R.id.rj).setVisibility(View.VISIBLE);
        RichPathAnimator.animate((RichPathView) findViewById(R.id.jh));

        // Only the set-wallpaper flow changes R.id.dc's text. The download flow shows a toast
        // instead.
        if (pageState == PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.mu));
            ((TextView) findViewById(R.id.dc)).setText(getString(R.string.ef));
        } else if (pageState == PageState.DOWNLOAD_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.b6));
            ToastHelper.show(getString(R.string.jt));
        }
    }

    public final void applyWallpaper(final ApplyTarget target) {
        // On API 24 and above the bitmap is set directly, because the flagged setBitmap call
        // requires that level. Older devices fall back to the save-to-gallery flow. The
        // "apply_wallpaper" preference is written in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setMode(PageState.SET_WALLPAPER);
            // The apply is recorded in history before Glide has even decoded the bitmap.
            app.getWallpaperModule().getHistory().addApplied(presenter.getItem().getId());
            setWallpaperFromFile(presenter.getFiles(), target);
        } else {
            downloadWallpaper(presenter.getFiles());
        }
        Preferences.getInstance().putBoolean("apply_wallpaper", true);
    }

    public void setWallpaperFromFile(WallpaperFile[] files, final ApplyTarget target) {
        // Loads through the application context, so the request is not tied to the activity's
        // lifecycle. Glide decodes files[0] at screen width and height before WallpaperTarget
        // receives it.
        Glide.with(app).asBitmap().load(files[0])
                .into(new WallpaperTarget(this, ScreenMetrics.getWidth(), ScreenMetrics.getHeight(), target));
    }

    public final void downloadWallpaper(final WallpaperFile[] files) {
        PermissionRequest request = PermissionManager.with(getActivity()).runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        request.rationale(new PermissionRationale());
        request.onGranted(permissions -> {
            // Order on grant: enter download mode, start the save, then consume quota. The quota
            // is consumed right away, not after the background save ends. A denial only shows the
            // R.string.js toast and leaves the mode and quota unchanged.
            setMode(PageState.DOWNLOAD_WALLPAPER);
            saveToGallery(files[0]);
            app.getDataManager().consumeQuota();
        });
        request.onDenied(permissions -> {
            ToastHelper.show(getString(R.string.js));
        });
        request.start();
    }

    public final void saveToGallery(final WallpaperFile file) {
        // The insert and scan run in the callback given to decryptInBackground.
        WallFileManager.decryptInBackground(file, () -> {
            try {
                // insertImage copies the file into the MediaStore image collection. The broadcast
                // then asks the media scanner to index the file itself. Any exception is printed
                // and swallowed.
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getFile().getPath(), file.getFile().getName(), null);
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file.getFile())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
