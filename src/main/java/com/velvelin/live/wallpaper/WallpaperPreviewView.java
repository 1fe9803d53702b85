package com.velvelin.live.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.richpath.RichPathView;
import com.velvelin.live.hd.widget.StepView;

import java.io.File;

/**
 * 壁纸应用界面
 */
public class WallpaperPreviewView extends BasePage<WallpaperModel> implements View.OnClickListener, SizeListener {

    public VideoPlayerView videoView;

    public WallpaperPreviewView(Context context) {
        super(context);
    }

    /**
     * All four accessors return the same host; WallpaperSetTask uses them as the WallpaperManager
     * context.
     */
    public static PageHost homeWallpaperContext(WallpaperPreviewView view) {
        return view.host;
    }

    public static PageHost lockWallpaperContext(WallpaperPreviewView view) {
        return view.host;
    }

    public static PageHost bothHomeContext(WallpaperPreviewView view) {
        return view.host;
    }

    public static PageHost bothLockContext(WallpaperPreviewView view) {
        return view.host;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.am;
    }

    @Override
    public void onViewCreated(View view) {

    }

    public final void showPreview() {
        loadPreview(model.getWallpaper());
    }


    /**
     * Swaps the progress view for the done button and animates the path; texts change only in
     * SET_WALLPAPER.
     */
    public final void onStepComplete() {
        if (model == null) {
            return;
        }
        findViewById(R.id.q2).setVisibility(View.INVISIBLE);
        findViewById(R.id.rj).setVisibility(View.VISIBLE);
        RichPathAnimator.animate((RichPathView) this.findViewById(R.id.jh));
        if (state == BasePage.PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(formatString(R.string.mu));
            ((TextView) findViewById(R.id.dc)).setText(formatString(R.string.ef));
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the base page teardown runs.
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
        // pendingApply is set when the live wallpaper service was not yet active; if it still is
        // not, the flag stays and this check repeats on the next resume.
        if (pendingApply) {
            if (FileStore.isActive(WallpaperKind.VIDEO)) {
                applyMode(BasePage.PageState.SET_WALLPAPER);
                pendingApply = false;
            }
        }
    }

    @Override
    public void onApply() {
        super.onApply();
        PurchaseItem entity = model.getWallpaper();
        if (entity == null) {
            return;
        }
        // Only type 6 with media type "video" goes the live wallpaper route; all else is applied
        // to the home screen only.
        if (6 == entity.getType() && "video".equals(entity.getMediaType())) {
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
            sendMessage(2);
        }
    }

    @Override
    public void resetViews() {
        super.resetViews();
        // The apply button stays disabled while the page is in SET_WALLPAPER.
        findViewById(R.id.dc).setEnabled(state != BasePage.PageState.SET_WALLPAPER);
        ((ViewGroup) findViewById(R.id.jl)).removeAllViews();
    }

    public final void startVideoPlayer() {
        PurchaseItem entity = model.getWallpaper();
        // Each call adds another VideoPlayerView to R.id.jp and replaces videoView, so this should
        // run once per page.
        if (6 == entity.getType() && "video".equals(entity.getMediaType())) {
            videoView = new VideoPlayerView(getActivity());
            ((FrameLayout) findViewById(R.id.jp)).addView(videoView);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(new TrackSelectionFactory());
            final VideoPlayer player = PlayerFactory.create(getActivity(), trackSelector);
            videoView.bind(host, 1);
            videoView.setPlayer(player);
            final Uri uri = Uri.fromFile(new File(model.getWallpaper().getPath()));
            final LocalDataSourceFactory dsf = new LocalDataSourceFactory(host, "as");
            VideoSource videoSource = new VideoSource.Factory(dsf).create(uri);
            player.prepare(videoSource);
            player.setVolume(videoView.getVolume());
            // 循环播放
            player.setRepeatMode(2);
            // This page receives first-frame events, which hide the still preview image.
            player.addListener(this);
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int color = getColorValue(R.color.hw);
        StatusBarStyler.apply(getActivity(), color, color);
        applyInsets(R.id.vp, R.id.jf);
        // Without a wallpaper no click listeners are attached and no preview loads, so the buttons
        // do nothing.
        if (model.getWallpaper() == null) {
            return;
        }
        findViewById(R.id.dc).setOnClickListener(this);
        findViewById(R.id.rj).setOnClickListener(this);
        showPreview();
    }

    public final void applyVideoWallpaper(PurchaseItem cloudFile) {
        // An active service only needs the new path; otherwise the system setup is started and the
        // state change waits for onResume.
        if (FileStore.isActive(WallpaperKind.VIDEO)) {
            applyMode(BasePage.PageState.SET_WALLPAPER);
            VideoWallpaperService.updateVideoPath(cloudFile.getPath());
        } else {
            VideoWallpaperService.setLiveWallpaper(cloudFile.getPath());
            pendingApply = true;
        }
        // Recorded on both branches, before the user has confirmed anything.
        AppPrefs.getInstance().putBoolean("apply_wallpaper", true);
    }

    /**
     * 加载预览数据
     */
    public final void loadPreview(PurchaseItem purchase) {
        // Skips loading into views of an activity that is already finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        ImageRequestBuilder request = ImageLoader.with(getActivity()).load(new File(purchase.getPath()));
        ((ImageRequestBuilder) ((ImageRequestBuilder) request.placeholder(R.drawable.in))
                .transform(new ImageOptions()))
                .apply(ImageOptions2.defaults())
                .into((ImageView) this.findViewById(R.id.q7));
    }

    @Override
    public void onFirstFrame() {
        // Once video frames show, the still preview image is removed from layout.
        findViewById(R.id.q7).setVisibility(View.GONE);
    }


    @Override
    public void onMessage(int action, Object payload) {
        // 0 shows and enables the apply button and starts video, 1 attaches the setup guide, 2
        // hides the overlay and resets, 16 toggles playback; other values are ignored.
        switch (action) {
            case 0:
                findViewById(R.id.dc).setVisibility(View.VISIBLE);
                updateApplyButton(false);
                startVideoPlayer();
                break;
            case 1:
                // 显示设置引导视图
                View settingView = host.getSettingsModule().getController()
                        .get(SettingKey.SETTING_WALLPAPER).getView();
                ViewInflater.attachView((ViewGroup) findViewById(R.id.jl), settingView, true);
                ((StepView) findViewById(R.id.sk)).completeNow();
                break;
            case 2:// 完成
                findViewById(R.id.jv).setVisibility(View.INVISIBLE);
                ((StepView) findViewById(R.id.sk)).reset();
                resetViews();
                break;
            case 16:
                if (videoView != null) {
                    videoView.toggle();
                }
                break;
        }
    }

    /**
     * updating=true disables the button and shows R.string.ef; false enables it with R.string.b8.
     */
    public final void updateApplyButton(boolean updating) {
        TextView applyButton = (TextView) findViewById(R.id.dc);
        applyButton.setEnabled(!updating);
        applyButton.setText(formatString(!updating ? R.string.b8 : R.string.ef));
    }

    public final void applyMode(BasePage.PageState modeSet) {
        this.state = modeSet;
        findViewById(R.id.dc).setEnabled(false);
        // Preloading lets message 1 attach the settings view without waiting.
        this.host.getSettingsModule()
                .getController()
                .preload(SettingKey.SETTING_WALLPAPER);
        // The guide container is shown only while settings are not yet ready.
        findViewById(R.id.jl).setVisibility(this.host.isPremium() ? View.GONE : View.VISIBLE);
        findViewById(R.id.jv).setVisibility(View.VISIBLE);
        findViewById(R.id.q2).setVisibility(View.VISIBLE);
        findViewById(R.id.rj).setVisibility(View.INVISIBLE);
        findViewById(R.id.jh).setVisibility(View.INVISIBLE);
        if (state == BasePage.PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(formatString(R.string.mv));
            ((TextView) findViewById(R.id.sm)).setText(formatString(R.string.k8));
            ((TextView) findViewById(R.id.sn)).setText(formatString(R.string.kw));
        }
        ((StepView) findViewById(R.id.sk))
                .start(() -> onStepComplete());
    }

    public final void applyWallpaperAt(BasePage.ApplyTarget target) {
        // Below API 24 nothing is applied, matching the API 24 requirement of
        // WallpaperBitmapTarget, yet the preference is still set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applyMode(BasePage.PageState.SET_WALLPAPER);
            host.getWallpaperModule().getHistory()
                    .add(model.getWallpaper().getId());
            File wallpaperThumbnail = model.getWallpaperFile();
            setWallpaperFromFile(wallpaperThumbnail, target);
        }
        AppPrefs.getInstance().putBoolean("apply_wallpaper", true);
    }

    /**
     * The bitmap is requested at screen size; setting it happens off the main thread in
     * WallpaperSetTask.
     */
    public void setWallpaperFromFile(File file, BasePage.ApplyTarget target) {
        int width = ScreenMetrics.getWidth();
        int height = ScreenMetrics.getHeight();
        final ImageRequestBuilder<Bitmap> requestBuilder = ImageLoader.withContext(host).asBitmap();
        requestBuilder.load(file).intoTarget(new WallpaperBitmapTarget(this,
                width, height, target));
    }

    @Override
    public void onSizeChanged(int width, int height) {
        ProgressUtils.report(this, width, height);
    }

    @Override
    public void onProgress(int cacheDuration, int formatCount, int state, float timeWin) {
        ProgressUtils.reportWithRate(this, cacheDuration, formatCount, state, timeWin);
    }
}
