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
 * handleEvent, and runs the unlock, apply and save flows from the shared state.
 */
public class WallpaperPreviewPresenter extends BasePage<PreviewState> implements View.OnClickListener {

    public MaterialButton actionButton;
    public UnlockAd unlockAd;

    public WallpaperPreviewPresenter(Context helper) {
        super(helper);
    }

    /**
     * All four static accessors return the same app context. SetWallpaperTask uses one of them per
     * wallpaper target.
     */
    public static AppContext getHomeContainer(WallpaperPreviewPresenter presenter) {
        return presenter.app;
    }

    public static AppContext getLockContainer(WallpaperPreviewPresenter presenter) {
        return presenter.app;
    }

    public static AppContext getBothHomeContainer(WallpaperPreviewPresenter presenter) {
        return presenter.app;
    }

    public static AppContext getBothLockContainer(WallpaperPreviewPresenter presenter) {
        return presenter.app;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ap;
    }

    /**
     * A click on R.id.rj is sent back as event 10, which resets the page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dc:
                onApplyHome();
                break;
            case R.id.dh:
                onSecondaryAction();
                break;
            case R.id.di:
                onUnlockAction();
                break;
            case R.id.j2:
                onPrimaryAction();
                break;
            case R.id.rj:
                sendEvent(10);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleEvent(int code, Object data) {
        // Event 0 reloads the preview from the files and 1 updates the download progress tag.
        // Event 2 detaches the download callback and reveals R.id.dc by plan type. Codes 3 and 8
        // and unknown codes are ignored.
        switch (code) {
            case 0:
                loadPreviewFromFile(state.getFiles());
                break;
            case 1:
                download.setProgressTag(data);
                break;
            case 2:
                download.attach((DownloadLayout.Callback) null);
                PurchaseItem item = state.getItem();
                // Premium users are always treated as "free", so lock flags are not checked for
                // them.
                String type = app.isPremium() ? "free" : item.getType();
                // For "pro", "sub" and "gift", R.id.dc stays hidden while the item is locked; only
                // "free" shows it without checking the lock. Any other type changes nothing.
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
            // Codes 4 and 6 both dismiss the waiting animation, re-enable the action button and
            // clear the pending flag. Code 4 then warns and code 6 shows the ad.
            case 4:
                ((PacmanLayout) findViewById(R.id.ps)).dismiss();
                actionButton.setEnabled(true);
                unlockAd.setPending(false);
                ToastHelper.showWarning(getString(R.string.gr));
                break;
            case 5:
                enableIfVerified();
                break;
            case 6:
                ((PacmanLayout) findViewById(R.id.ps)).dismiss();
                actionButton.setEnabled(true);
                unlockAd.setPending(false);
                unlockAd.show();
                break;
            case 7:
                onUnlockSuccess();
                break;
            case 9:
                // Moves the native ad view into R.id.jl; resetState empties that container again.
                View ad = app.getNativeAdManager().getLoader().get(SettingKey.SETTING_WALLPAPER).getView();
                ViewInflater.attachView((ViewGroup) findViewById(R.id.jl), ad, true);
                ((StepView) findViewById(R.id.sk)).completeNow();
                break;
            case 10:
                findViewById(R.id.jv).setVisibility(View.INVISIBLE);
                ((StepView) findViewById(R.id.sk)).reset();
                resetState();
                break;
            case 11:
                applyTopInsets();
                break;
            case 12:
                // The download view is only shown while the files are not yet downloaded.
                if (!state.isDownloaded())
                    download.show();
                break;
            case 13:
                download.hide(true);
                break;
            case 14:
                download.reset();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindViews(View parent) {
        // download and actionButton are only assigned here, so bindViews must run before
        // handleEvent, setupView or any click.
        this.download = parent.findViewById(R.id.jt);
        actionButton = parent.findViewById(R.id.di);
        actionButton.setText(getString(R.string.be));

        ((TextView) findViewById(R.id.sw)).setText(getString(R.string.m2));
        ((MaterialButton) findViewById(R.id.dh)).setText(getString(R.string.m1));
        // The slogan depends on whether native ads are enabled and is parsed as HTML.
        String slogan = app.getNativeAdManager().isEnabled() ? getString(R.string.mx) : getString(R.string.mw);
        ((TextView) findViewById(R.id.vk)).setText(Html.fromHtml(slogan));
    }

    /**
     * Adds the item key to its category's unlocked set. A negative categoryIndex records nothing.
     */
    public void markUnlocked() {
        if (state.categoryIndex >= 0) {
            ((HashSet) app.getDataCenter().getWallpaperCache().getUnlockedSets().get(state.categoryIndex)).add(state.itemKey);
        }
    }

    /**
     * Re-enables the action button only while the item is still locked.
     */
    public final void enableIfVerified() {
        if (state.getItem().isLocked()) {
            actionButton.setEnabled(true);
        }
    }

    /**
     * Clears the cached lock and records the unlock. R.id.dc appears here only if the files are
     * already downloaded; otherwise event 2 shows it later.
     */
    public final void onUnlockSuccess() {
        PurchaseItem data = state.getItem();
        app.getDataCenter().getStats().recordUnlock((int) data.getId());
        app.getDataCenter().getWallpaperCache().get(data.getId()).setLocked(false);
        if (state.isDownloaded()) {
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
        if (isHandled(data))
            return;

        if ("sub".equals(data.getType())) {
            ArrayList<String> history = app.getPurchases().getSubscriptionRecords();
            if (history != null && history.size() != 0) {
                for (String record : history) {
                    // Each record must be an id and an expiry joined by '#'. Any other shape
                    // throws from split indexing or parseLong.
                    String[] strs = record.split("#");
                    if (data.getId() == Long.parseLong(strs[0])) {
                        long now = TimeProvider.get().now();
                        long endTime = Long.parseLong(strs[1]);
                        // An expiry equal to now still counts as active. If several records share
                        // the id, the last one decides the lock.
                        if (now > endTime) {
                            app.getDataCenter().getWallpaperCache().get(data.getId()).setLocked(true);
                        } else {
                            app.getDataCenter().getWallpaperCache().get(data.getId()).setLocked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * true disables R.id.dc and shows R.string.ef; false enables it and shows R.string.b8.
     */
    public final void updateApplyButton(boolean state) {
        TextView pb = findViewById(R.id.dc);
        pb.setEnabled(!state);
        pb.setText(getString(state ? R.string.ef : R.string.b8));
    }

    @Override
    public void setupView(Bundle params) {
        BarColors.apply(getActivity(), getColorCompat(R.color.hw), getColorCompat(R.color.hw));
        setClickTargets(new int[]{R.id.vp, R.id.jf, R.id.j2});

        // Without an item the page stays inert: no click listeners, badges or unlock ad are set
        // up.
        PurchaseItem data = state.getItem();
        if (data == null)
            return;

        findViewById(R.id.dc).setOnClickListener(this);
        findViewById(R.id.dh).setOnClickListener(this);
        findViewById(R.id.rj).setOnClickListener(this);
        actionButton.setOnClickListener(this);

        updatePlanBadges();
        unlockAd = (UnlockAd) app.getAdManager().getAd(SettingKey.UNLOCK_WALLPAPER);
        unlockAd.setPending(false);
    }

    public final void updatePlanBadges() {
        PurchaseItem data = state.getItem();
        // Subscription records are refreshed first, so the lock flag read below is current.
        refreshSubscriptions(data);

        String typeTag = data.getType();
        // Premium or unlocked items get no badge; only "pro" and "sub" show one.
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
        // Image loads are skipped once the activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }

        ImageLoader.with(getActivity()).load(data.getThumbnailUrl())
                .placeholder(R.drawable.in)
                .transform(new ImageOptions())
                .transition(ImageOptions2.crossFade())
                .into((ImageView) findViewById(R.id.q7));
    }

    public final void loadPreviewFromFile(WallpaperFile[] files) {
        if (getActivity().isFinishing()) {
            return;
        }

        // The current drawable is the placeholder, so the thumbnail stays on screen until the file
        // image replaces it. Only files[0] is used.
        ImageView image = (ImageView) findViewById(R.id.q7);
        ImageLoader.with(getActivity())
                .load(files[0])
                .placeholderDrawable(image.getDrawable())
                .transform(new ImageOptions())
                .transition(ImageOptions2.crossFade())
                .into(image);
    }

    @Override
    public void startLoading() {
        if (state.getItem() == null)
            return;
        View view = findViewById(R.id.w7);
        // Shimmer only starts while its view is visible.
        if (view.getVisibility() == View.VISIBLE) {
            ((ShimmerLayout) view).startShimmerAnimation();
        }
    }

    @Override
    public void stopLoading() {
        if (state.getItem() == null)
            return;
        ((ShimmerLayout) findViewById(R.id.w7)).stopShimmerAnimation();
    }

    @Override
    public void onApplyHome() {
        super.onApplyHome();
        applyWallpaper(ApplyTarget.HOME);
    }

    @Override
    public void onUnlockAction() {
        super.onUnlockAction();
        // The button stays disabled until an ad event (4, 6 or 7) arrives or the waiting animation
        // completes.
        actionButton.setEnabled(false);
        if (unlockAd.isLoaded()) {
            unlockAd.show();
        } else {
            // This avoids a second load while one is in flight. The pending flag marks that the ad
            // should show once it loads.
            if(!unlockAd.isLoading()) {
                unlockAd.load(false);
                unlockAd.setPending(true);
            }

            PacmanLayout pacman = findViewById(R.id.ps);
            pacman.showWithCompletion(() -> {
                actionButton.setEnabled(true);
                ToastHelper.showWarning(getString(R.string.gr));
            });
        }
    }

    @Override
    public void resetState() {
        super.resetState();
        actionButton.setEnabled(true);
        // After a set-wallpaper run R.id.dc stays disabled, matching the text showDownloadState
        // gave it.
        findViewById(R.id.dc).setEnabled(mode != PageState.SET_WALLPAPER);
        findViewById(R.id.dh).setEnabled(true);
        findViewById(R.id.j2).setEnabled(true);
        ((ViewGroup) findViewById(R.id.jl)).removeAllViews();
    }

    @Override
    public void onSubscribeAction() {
        super.onSubscribeAction();
        getActivity().launch(SubscriptionActivity.class);
    }

    @Override
    public void onRewardAccepted() {
        super.onRewardAccepted();
        // The save only goes ahead while quota remains. The quota is consumed in downloadWallpaper
        // after permission is granted.
        if (app.getQuota().hasRemaining()) {
            downloadWallpaper(state.getFiles());
        } else {
            ToastHelper.showWarning(getString(R.string.b5));
        }
    }

    @Override
    public void onPrimaryAction() {
        super.onPrimaryAction();
        PurchaseItem data = state.getItem();
        // Needs downloaded files and an item that is either available or unlocked.
        if (state.isDownloaded() && (data.isAvailable() || !data.isLocked())) {
            showPurchaseDialog();
        } else {
            ToastHelper.showWarning(getString(R.string.b4));
        }
    }

    public final void showPurchaseDialog() {
        // Premium users skip the dialog and save directly.
        if (app.isPremium()) {
            downloadWallpaper(state.getFiles());
        } else {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getContext(), R.style.ld);
            dialog.setTitle(getString(R.string.b7))
                    .setMessage(getString(R.string.b1, app.getQuota().getRemaining()))
                    .setPositiveButton(getString(R.string.b2), (dialogInterface, i) -> onRewardAccepted())
                    .setNegativeButton(getString(R.string.b3), (dialogInterface, i) -> onSubscribeAction())
                    .setNeutralButton(getString(R.string.b0), (dialogInterface, i) -> onNeutralAction())
                    .setIcon(R.drawable.cg)
                    .show();
        }
    }

    /**
     * Disables every action button and shows the step progress. resetState (event 10) re-enables
     * them, and when the steps finish showDownloadState runs.
     */
    public final void setMode(final PageState state) {
        mode = state;
        actionButton.setEnabled(false);
        findViewById(R.id.dc).setEnabled(false);
        findViewById(R.id.dh).setEnabled(false);
        findViewById(R.id.j2).setEnabled(false);
        app.getNativeAdManager().getLoader().preload(SettingKey.SETTING_WALLPAPER);
        findViewById(R.id.jm).setVisibility(app.isPremium() ? View.GONE : View.VISIBLE);
        findViewById(R.id.jv).setVisibility(View.VISIBLE);
        findViewById(R.id.q2).setVisibility(View.VISIBLE);
        findViewById(R.id.rj).setVisibility(View.INVISIBLE);
        findViewById(R.id.jh).setVisibility(View.INVISIBLE);
        if (mode == PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.mv));
            ((TextView) findViewById(R.id.sm)).setText(getString(R.string.k8));
            ((TextView) findViewById(R.id.sn)).setText(getString(R.string.kw));
        } else if (mode == PageState.DOWNLOAD_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.b7));
            ((TextView) findViewById(R.id.sm)).setText(getString(R.string.es));
            ((TextView) findViewById(R.id.sn)).setText(getString(R.string.et));
        }

        ((StepView) findViewById(R.id.sk)).start(() -> showDownloadState());
    }

    public final void applyTopInsets() {
        ViewInflater.applyInset((ViewGroup) findViewById(R.id.jn), app.getAdManager().getInset(SettingKey.PREVIEW_UI_TOP));
    }

    public final void showDownloadState() {
        // Returns if the state has already been cleared when the step animation finishes.
        if (state == null)
            return;

        findViewById(R.id.q2).setVisibility(View.INVISIBLE);
        findViewById(R.id.rj).setVisibility(View.VISIBLE);
        RichPathAnimator.animate((RichPathView) findViewById(R.id.jh));

        if (mode == PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.mu));
            ((TextView) findViewById(R.id.dc)).setText(getString(R.string.ef));
        } else if (mode == PageState.DOWNLOAD_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.b6));
            ToastHelper.show(getString(R.string.jt));
        }
    }

    public final void applyWallpaper(final ApplyTarget target) {
        // WallpaperManager flags for home and lock screens need API 24. Older versions save the
        // image to the gallery instead. The preference flag is set on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setMode(PageState.SET_WALLPAPER);
            app.getDataCenter().getStats().recordApply(state.getItem().getId());
            setWallpaperFromFile(state.getFiles(), target);
        } else {
            downloadWallpaper(state.getFiles());
        }
        Preferences.getInstance().put("apply_wallpaper", true);
    }

    public void setWallpaperFromFile(WallpaperFile[] files, final ApplyTarget target) {
        // Decodes the first file at screen size; WallpaperTarget passes the bitmap to
        // SetWallpaperTask.
        ImageLoader.withContext(app).asBitmap().load(files[0])
                .into(new WallpaperTarget(this, ScreenMetrics.getWidth(), ScreenMetrics.getHeight(), target));
    }

    public final void downloadWallpaper(final WallpaperFile[] files) {
        // Storage permissions are needed for the gallery insert and the media scan.
        PermissionRequest request = PermissionManager.with(getActivity()).runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        request.rationale(new PermissionListener());
        request.onGranted(permissions -> {
            setMode(PageState.DOWNLOAD_WALLPAPER);
            saveToGallery(files[0]);
            // Quota is consumed as soon as the save starts, not when it finishes.
            app.getQuota().consume();
        });
        request.onDenied(permissions -> {
            ToastHelper.show(getString(R.string.js));
        });
        request.start();
    }

    public final void saveToGallery(final WallpaperFile file) {
        WallFileManager.downloadAndDecrypt(file, () -> {
            try {
                // Runs after the file is downloaded and decrypted. The broadcast asks the media
                // scanner to index the file, and any exception is only printed.
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getFile().getPath(), file.getFile().getName(), null);
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file.getFile())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
