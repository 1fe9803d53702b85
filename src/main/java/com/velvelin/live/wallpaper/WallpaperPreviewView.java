/*
 * Shows one wallpaper item and applies it. onCreate styles the status bar and binds buttons, and
 * it loads the preview image when the presenter has a wallpaper. onEvent then reacts to numbered
 * actions to start a looping video preview, attach the native-ad guide view, reset the page or
 * toggle playback. onApply sends video items to VideoWallpaperService and loads everything else as
 * a bitmap for the home screen. applyMode switches to the SET_WALLPAPER state and runs the
 * StepView, whose completion calls onStepComplete.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;
import com.richpath.RichPathView;
import com.velvelin.live.hd.widget.StepView;

import java.io.File;

/**
 * 壁纸应用界面
 */
public class WallpaperPreviewView extends BasePage<VideoWallpaperPresenter> implements View.OnClickListener, VideoListener {

    /**
     * Stays null until startVideoPlayer creates it for a video item. onPause, onResume, onDestroy
     * and action 16 check for null, so pages without video skip the player calls.
     */
    public VideoPlayerView videoView;

    public WallpaperPreviewView(Context context) {
        super(context);
    }

    /**
     * All four accessors return the same app field. WallpaperSetTask calls a different one per
     * slot, so they are interchangeable.
     */
    public static AppContext homeWallpaperContext(WallpaperPreviewView view) {
        return view.app;
    }

    public static AppContext lockWallpaperContext(WallpaperPreviewView view) {
        return view.app;
    }

    public static AppContext bothHomeContext(WallpaperPreviewView view) {
        return view.app;
    }

    public static AppContext bothLockContext(WallpaperPreviewView view) {
        return view.app;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.am;
    }

    @Override
    public void bindViews(View view) {

    }

    /**
     * Needs the presenter's wallpaper to be non-null; onCreate calls it only after checking that.
     */
    public final void showPreview() {
        loadPreview(presenter.getWallpaper());
    }


    /**
     * StepView callback set in applyMode. It swaps the progress view q2 for the rj button,
     * animates jh and, in SET_WALLPAPER, changes the title and apply texts. It does nothing once
     * the presenter is null.
     */
    public final void onStepComplete() {
        if (presenter == null) {
            return;
        }
        findViewById(R.id.q2).setVisibility(View.INVISIBLE);
        findViewById(R.id.rj).setVisibility(View.VISIBLE);
        RichPathAnimator.animate((RichPathView) this.findViewById(R.id.jh));
        if (pageState == BasePage.PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.mu));
            ((TextView) findViewById(R.id.dc)).setText(getString(R.string.ef));
        }
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        if (videoView != null) {
            videoView.resume();
        }
        // applyVideoWallpaper sets pendingApply when it had to request the live wallpaper. Once
        // FileStore.has(FeatureType.VIDEO) is true on a later resume, the page enters
        // SET_WALLPAPER and the flag is cleared; otherwise the flag stays set.
        if (pendingApply) {
            if (FileStore.has(FeatureType.VIDEO)) {
                applyMode(BasePage.PageState.SET_WALLPAPER);
                pendingApply = false;
            }
        }
    }

    @Override
    public void onApply() {
        super.onApply();
        PurchaseItem entity = presenter.getWallpaper();
        if (entity == null) {
            return;
        }
        // Only media type "video" goes the live wallpaper route; all else is applied to the home
        // screen only.
        if ("video".equals(entity.getMediaType())) {
            applyVideoWallpaper(entity);
        } else {
            applyWallpaperAt(BasePage.ApplyTarget.HOME);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dc) {
            onApply();
        } else if (id == R.id.rj) {
            sendEvent(2);
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        // The apply button stays disabled only in SET_WALLPAPER. The ad container jl is emptied so
        // a later action 1 attaches the guide view again.
        findViewById(R.id.dc).setEnabled(pageState != BasePage.PageState.SET_WALLPAPER);
        ((ViewGroup) findViewById(R.id.jl)).removeAllViews();
    }

    /**
     * Only video items get a player. A VideoPlayerView is added to jp, and an ExoPlayer with an
     * adaptive track selector is bound to it at fixed-width resize. The local file then plays as a
     * progressive source, looping, at the view's volume.
     */
    public final void startVideoPlayer() {
        PurchaseItem entity = presenter.getWallpaper();
        if ("video".equals(entity.getMediaType())) {
            videoView = new VideoPlayerView(getActivity());
            ((FrameLayout) findViewById(R.id.jp)).addView(videoView);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
            final SimpleExoPlayer player = new SimpleExoPlayer.Builder(getActivity()).setTrackSelector(trackSelector).build();
            videoView.bind(app, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            videoView.setPlayer(player);
            final Uri uri = Uri.fromFile(new File(presenter.getWallpaper().getPath()));
            // The second argument is the user-agent string this factory uses for HTTP sources;
            // file URIs do not need it.
            final DefaultDataSourceFactory dsf = new DefaultDataSourceFactory(app, "as");
            MediaSource videoSource = new ProgressiveMediaSource.Factory(dsf).createMediaSource(MediaItem.fromUri(uri));
            player.prepare(videoSource);
            player.setVolume(videoView.getVolume());
            // 循环播放
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            // As the video listener, this page gets onRenderedFirstFrame and hides the still
            // preview once video is on screen.
            player.addVideoListener(this);
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int color = getColor(R.color.hw);
        StatusBarStyler.apply(getActivity(), color, color);
        // vp and jf are bound before the wallpaper check, so they work on an empty page. dc and rj
        // are wired only when a wallpaper exists.
        bindClickListeners(R.id.vp, R.id.jf);
        if (presenter.getWallpaper() == null) {
            return;
        }
        findViewById(R.id.dc).setOnClickListener(this);
        findViewById(R.id.rj).setOnClickListener(this);
        showPreview();
    }

    /**
     * When FileStore.has(FeatureType.VIDEO) is true, the page enters SET_WALLPAPER and the service
     * only gets the new path. Otherwise, the live wallpaper is requested and pendingApply lets
     * onResume finish the UI later. Both branches store apply_wallpaper as true.
     */
    public final void applyVideoWallpaper(PurchaseItem cloudFile) {
        if (FileStore.has(FeatureType.VIDEO)) {
            applyMode(BasePage.PageState.SET_WALLPAPER);
            VideoWallpaperService.updateVideoPath(cloudFile.getPath());
        } else {
            VideoWallpaperService.setLiveWallpaper(cloudFile.getPath());
            pendingApply = true;
        }
        Preferences.getInstance().putBoolean("apply_wallpaper", true);
    }

    /**
     * 加载预览数据
     */
    public final void loadPreview(PurchaseItem purchase) {
        // Skips the Glide request when the activity is finishing, since Glide.with rejects a
        // destroyed activity.
        if (getActivity().isFinishing()) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(getActivity()).load(new File(purchase.getPath()));
        request.placeholder(R.drawable.in)
                .transform(new CenterCrop())
                .apply(new RequestOptions())
                .into((ImageView) this.findViewById(R.id.q7));
    }

    @Override
    public void onRenderedFirstFrame() {
        findViewById(R.id.q7).setVisibility(View.GONE);
    }


    @Override
    public void onEvent(int action, Object payload) {
        switch (action) {
            case 0:
                // Action 0 reveals and enables the apply button, then starts the video preview for
                // video items.
                findViewById(R.id.dc).setVisibility(View.VISIBLE);
                updateApplyButton(false);
                startVideoPlayer();
                break;
            // Action 1 attaches the SETTING_WALLPAPER native ad view, preloaded in applyMode, into
            // jl and completes the step view at once.
            case 1:
                // 显示设置引导视图
                View settingView = app.getAdManager().getNativeAds()
                        .get(SettingKey.SETTING_WALLPAPER).getView();
                ViewInflater.attachView((ViewGroup) findViewById(R.id.jl), settingView, true);
                ((StepView) findViewById(R.id.sk)).completeNow();
                break;
            case 2:// 完成
                // Action 2 hides jv, resets the step view and restores the page through onReset.
                findViewById(R.id.jv).setVisibility(View.INVISIBLE);
                ((StepView) findViewById(R.id.sk)).reset();
                onReset();
                break;
            case 16:
                if (videoView != null) {
                    videoView.toggle();
                }
                break;
        }
    }

    /**
     * Passing false enables the button with text b8; passing true disables it with text ef. Action
     * 0 passes false.
     */
    public final void updateApplyButton(boolean updating) {
        TextView applyButton = (TextView) findViewById(R.id.dc);
        applyButton.setEnabled(!updating);
        applyButton.setText(getString(!updating ? R.string.b8 : R.string.ef));
    }

    /**
     * pageState is set first because onReset and onStepComplete read it. The method then preloads
     * the SETTING_WALLPAPER native ad that action 1 later attaches.
     */
    public final void applyMode(BasePage.PageState modeSet) {
        this.pageState = modeSet;
        findViewById(R.id.dc).setEnabled(false);
        this.app.getAdManager()
                .getNativeAds()
                .preload(SettingKey.SETTING_WALLPAPER);
        // The ad slot is hidden for premium users.
        findViewById(R.id.jl).setVisibility(this.app.isPremium() ? View.GONE : View.VISIBLE);
        // jv and q2 stay shown and rj and jh hidden until onStepComplete hides q2 and shows rj.
        findViewById(R.id.jv).setVisibility(View.VISIBLE);
        findViewById(R.id.q2).setVisibility(View.VISIBLE);
        findViewById(R.id.rj).setVisibility(View.INVISIBLE);
        findViewById(R.id.jh).setVisibility(View.INVISIBLE);
        if (pageState == BasePage.PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.mv));
            ((TextView) findViewById(R.id.sm)).setText(getString(R.string.k8));
            ((TextView) findViewById(R.id.sn)).setText(getString(R.string.kw));
        }
        ((StepView) findViewById(R.id.sk))
                .start(() -> onStepComplete());
    }

    /**
     * Below Android N, nothing is applied and no history is written, but apply_wallpaper is still
     * stored as true.
     */
    public final void applyWallpaperAt(BasePage.ApplyTarget target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applyMode(BasePage.PageState.SET_WALLPAPER);
            // The id is added to the applied history before the bitmap load starts, so it is
            // recorded even if setting the wallpaper later fails.
            app.getWallpaperModule().getHistory()
                    .addApplied(presenter.getWallpaper().getId());
            File wallpaperThumbnail = presenter.getWallpaperFile();
            setWallpaperFromFile(wallpaperThumbnail, target);
        }
        Preferences.getInstance().putBoolean("apply_wallpaper", true);
    }

    /**
     * Loads the file as a bitmap at screen size through the app-level Glide instance, so the load
     * is not tied to this page's lifecycle.
     */
    public void setWallpaperFromFile(File file, BasePage.ApplyTarget target) {
        int width = ScreenMetrics.getWidth();
        int height = ScreenMetrics.getHeight();
        final RequestBuilder<Bitmap> requestBuilder = Glide.with(app).asBitmap();
        requestBuilder.load(file).into(new WallpaperBitmapTarget(this,
                width, height, target));
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListenerDefaults.onSurfaceSizeChanged(this, width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        VideoListenerDefaults.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
}
