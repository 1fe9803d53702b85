/*
 * Shows a live camera preview and takes the user through applying it as the wallpaper or switching
 * it to the other camera. Both actions call setWallpaperState, which locks the buttons and runs a
 * StepView. When the steps end, onStepFinished either passes the preview's camera id to
 * CameraWallpaperService or rebuilds the preview. The inherited pageState and pendingApply fields
 * carry the chosen mode, and an apply that is still pending, across these callbacks and onResume.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.richpath.RichPathView;
import com.velvelin.live.hd.widget.StepView;

public class CameraWallpaperPage extends BasePage<CameraWallpaperPresenter> implements View.OnClickListener {
    public CameraPreviewView wallpaperPreview;

    public CameraWallpaperPage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.al;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarStyler.apply(getActivity(), getColor(R.color.hw), getColor(R.color.hw));
        bindClickListeners(R.id.vp, R.id.jf, R.id.j4);
        findViewById(R.id.dc).setOnClickListener(this);
        findViewById(R.id.rj).setOnClickListener(this);

        // Without a camera the page closes and asks for nothing.
        if (!CameraSupport.isAvailable(app)) {
            ToastHelper.showLong(getString(R.string.eg, new Object[0]));
            getActivity().finish();
            return;
        }
        // When FileStore already has CAMERA, the preview starts at once. Otherwise it starts only
        // from the onGranted callback, and a denial leaves wallpaperPreview null, so onSwitch then
        // does nothing.
        if (!FileStore.has(FeatureType.CAMERA)) {
            PermissionRequest permissionRequest = PermissionManager.with(getActivity()).runtime().permission("android.permission.CAMERA");
            permissionRequest.rationale(new PermissionRationale());
            permissionRequest.onGranted(permissions -> initPreview());
            permissionRequest.onDenied(permissions -> ToastHelper.show(getString(R.string.eh, new Object[0])));
            permissionRequest.start();
        } else {
            initPreview();
        }
        app.trackEvent("fun", "click", "explore_trans");
    }

    @Override
    public void onApply() {
        super.onApply();
        // If the CAMERA entry is present, the step animation runs right away. Otherwise the
        // service is given the current camera id, the preview is released, and pendingApply makes
        // onResume restart it.
        if (FileStore.has(FeatureType.CAMERA)) {
            setWallpaperState(PageState.SET_WALLPAPER);
            pendingApply = false;
        } else {
            CameraWallpaperService.applyWallpaper(wallpaperPreview.getCameraId());
            wallpaperPreview.release();
            pendingApply = true;
        }
        Preferences.getInstance().putBoolean("apply_wallpaper", true);
    }

    /**
     * Locks the apply and switch buttons and starts the step animation; onStepFinished runs when
     * it ends, and onReset unlocks the buttons.
     */
    public final void setWallpaperState(PageState state) {
        // The state is stored first because onStepFinished and onReset read pageState later to
        // choose their texts and button states.
        this.pageState = state;

        // Preloaded here so onEvent type 1 can attach the ad view during the steps.
        app.getAdManager().getNativeAds().preload(SettingKey.SETTING_WALLPAPER);
        // Disable apply button
        findViewById(R.id.dc).setEnabled(false);
        // Disable select button
        findViewById(R.id.j4).setEnabled(false);
        findViewById(R.id.jm).setVisibility(app.isPremium() ? View.GONE : View.VISIBLE);
        // Show the step container
        findViewById(R.id.jv).setVisibility(View.VISIBLE);
        // q2 and jv stay visible and rj and jh stay invisible while the steps run; onStepFinished
        // hides q2 and shows rj again.
        findViewById(R.id.q2).setVisibility(View.VISIBLE);
        findViewById(R.id.rj).setVisibility(View.INVISIBLE);
        findViewById(R.id.jh).setVisibility(View.INVISIBLE);

        // Only the vo text differs between the two modes: sm and sn get the same strings either
        // way, and any other state leaves all three unchanged.
        if (state == PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.at, new Object[0]));
            ((TextView) findViewById(R.id.sm)).setText(getString(R.string.aq, new Object[0]));
            ((TextView) findViewById(R.id.sn)).setText(getString(R.string.ar, new Object[0]));
        } else if (state == PageState.SWITCH_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.av, new Object[0]));
            ((TextView) findViewById(R.id.sm)).setText(getString(R.string.aq, new Object[0]));
            ((TextView) findViewById(R.id.sn)).setText(getString(R.string.ar, new Object[0]));
        }

        ((StepView) findViewById(R.id.sk)).start(this::onStepFinished);
    }

    @Override
    public void onSwitch() {
        super.onSwitch();
        // The preview exists only after initPreview, so switching is ignored before then, and
        // onStepFinished never reaches a null preview through this path.
        if (wallpaperPreview != null) {
            setWallpaperState(PageState.SWITCH_WALLPAPER);
        }
    }

    public final void onStepFinished() {
        // With no presenter, the step callback returns before it touches any view or the preview.
        if (presenter == null) {
            return;
        }
        findViewById(R.id.q2).setVisibility(View.GONE);
        findViewById(R.id.rj).setVisibility(View.VISIBLE);
        RichPathAnimator.animate((RichPathView) findViewById(R.id.jh));

        // SET_WALLPAPER ends with the ef button text and hands the camera id to the service;
        // SWITCH_WALLPAPER shows the b8 text and rebuilds the preview on the other camera id.
        if (pageState == PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.as, new Object[0]));
            updateApplyButton(true);
            CameraWallpaperService.setCameraId(wallpaperPreview.getCameraId());
        } else if (pageState == PageState.SWITCH_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.au, new Object[0]));
            // Show apply button
            updateApplyButton(false);
            // Recreate camera preview
            recreatePreview();
        }
    }

    public final void updateApplyButton(boolean success) {
        TextView applyView = (TextView) findViewById(R.id.dc);
        applyView.setVisibility(View.VISIBLE);
        applyView.setText(getString(success ? R.string.ef : R.string.b8, new Object[0]));
    }

    /**
     * Always starts on camera id 0, hides jt and shows j4, the button that onClick routes to
     * onSwitch, then offers the one-time guide pointing at it.
     */
    public final void initPreview() {
        // Create wallpaper preview
        wallpaperPreview = new CameraPreviewView(getActivity(), 0);
        // Add wallpaper preview into container
        ((FrameLayout) findViewById(R.id.jx)).addView(wallpaperPreview);

        findViewById(R.id.jt).setVisibility(View.GONE);
        findViewById(R.id.j4).setVisibility(View.VISIBLE);
        updateApplyButton(false);
        showGuideTapTarget();
    }

    /**
     * Toggles the camera id. A current id of 0 gives a new preview on 1, and any other id, such as
     * 1, gives 0; with no preview at all the new one uses 1. The old preview is released before
     * the new one is built.
     */
    public final void recreatePreview() {
        FrameLayout previewLayout = (FrameLayout) findViewById(R.id.jx);
        // Remove previous preview
        previewLayout.removeAllViews();

        int cameraId = 0;
        if (wallpaperPreview != null) {
            // Get the current preview id
            cameraId = wallpaperPreview.getCameraId();
            // Destroy previous preview
            wallpaperPreview.release();
            wallpaperPreview = null;
        }

        // Create a new preview
        wallpaperPreview = new CameraPreviewView(getActivity(), (cameraId == 0) ? 1 : 0);
        // Add wallpaper preview into container
        previewLayout.addView(wallpaperPreview);
    }

    public final void showGuideTapTarget() {
        // Skip if the guide was already shown
        if (Preferences.getInstance().getBoolean("KEY_TRANS_PRE_TRAIN")) {
            return;
        }
        BaseActivity activity = getActivity();

        TapTarget target = TapTarget.forView(findViewById(R.id.j4),
                getString(R.string.mi, new Object[0]),
                getString(R.string.mh, new Object[0]));

        target.outerCircleColor(R.color.hh);
        target.textColor(R.color.hy);
        target.titleTextSize(32);
        target.drawShadow(false);
        // Because it is not cancelable, a tap outside does not close the guide; the target itself
        // has to be tapped.
        target.cancelable(false);
        target.tintTarget(true);
        target.transparentTarget(true);

        final TapTargetView.Listener sequenceListener = new TapTargetView.Listener() {

            @Override
            public void onTargetClick(TapTargetView sequence) {
                // The default listener handling dismisses the view on a target click, and that
                // dismissal reaches onTargetDismissed.
                super.onTargetClick(sequence);
            }

            @Override
            public void onTargetLongClick(TapTargetView sequence) {
                super.onTargetLongClick(sequence);
            }

            @Override
            public void onTargetDismissed(TapTargetView sequence, boolean canceled) {
                Preferences.getInstance().putBoolean("KEY_TRANS_PRE_TRAIN", true);
            }
        };
        TapTargetView.showFor(activity, target, sequenceListener);
    }

    @Override
    public void bindViews(View page) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // pendingApply is set only by the onApply branch that released the preview, so this
        // restarts that released preview when the page comes back.
        if (pendingApply) {
            wallpaperPreview.restart();
        }

        // If the CAMERA entry has appeared in the meantime, the steps now run in SET_WALLPAPER
        // mode. The flag is cleared in every case, so this runs once per apply.
        if (pendingApply && FileStore.has(FeatureType.CAMERA)) {
            setWallpaperState(PageState.SET_WALLPAPER);
        }
        pendingApply = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dc:
                onApply();
                break;
            case R.id.j4:
                onSwitch();
                break;
            case R.id.rj:
                // The rj button does the same as onEvent type 2.
                onEvent(2, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(int type, Object args) {
        switch (type) {
            case 1:
                // Attach the view of the wallpaper setting slot and finish the steps
                View owner = app.getAdManager().getNativeAds().get(SettingKey.SETTING_WALLPAPER).getView();
                ViewInflater.attachView((ViewGroup) findViewById(R.id.jl), owner, true);
                ((StepView) findViewById(R.id.sk)).completeNow();
                break;
            case 2:
                // Hide the step container and reset the steps
                findViewById(R.id.jv).setVisibility(View.GONE);
                ((StepView) findViewById(R.id.sk)).reset();
                onReset();
                break;
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        // After SET_WALLPAPER the apply button stays disabled; after SWITCH_WALLPAPER or any other
        // state it is enabled again. The switch button is always re-enabled.
        findViewById(R.id.dc).setEnabled(pageState != PageState.SET_WALLPAPER);
        findViewById(R.id.j4).setEnabled(true);
        ((ViewGroup) findViewById(R.id.jl)).removeAllViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wallpaperPreview != null) {
            wallpaperPreview.release();
            wallpaperPreview = null;
        }
    }
}
