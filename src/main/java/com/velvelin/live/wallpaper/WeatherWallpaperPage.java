/*
 * Shows the current weather from the app's sky module and drives a step view when the wallpaper is
 * applied. refreshWeather fills the text, icon and background views and colors the selected
 * temperature unit. When the module has no data yet, it instead shows R.id.jt and calls
 * refresh(true); onEvent(3) runs it again. setState disables the controls, preloads a native ad
 * and starts the step view, whose completion callback is onWallpaperSet. onEvent(1) attaches that
 * ad and completes the step view, and onEvent(2) hides it and resets the page.
 * KEY_TEMPERATURE_MODE, where true means Fahrenheit, is shared by refreshWeather and the two unit
 * clicks.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.richpath.RichPathView;
import com.velvelin.live.hd.widget.DragFrameLayout;
import com.velvelin.live.hd.widget.StepView;

/**
 * Page for the weather live wallpaper. Applying either launches the wallpaper service and waits
 * for onResume, or, if the weather wallpaper already runs, starts the step sequence at once.
 */
public class WeatherWallpaperPage extends BasePage<WeatherPagePresenter> implements View.OnClickListener {

    /**
     * Holds the result of getSkyData, which may be null. While it is null, clicks on the unit
     * views change nothing.
     */
    public WeatherData weatherInfo;
    public DragFrameLayout dragLayout;
    public TextView fahrenheitView;
    public TextView celsiusView;

    public WeatherWallpaperPage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ar;
    }

    /**
     * The placeholder texts stay until refreshWeather has data. onCreate attaches listeners to
     * fahrenheitView and celsiusView, so it relies on them being set here.
     */
    @Override
    public void bindViews(View parentView) {
        ((TextView) findViewById(R.id.x3)).setText("-- --");
        ((TextView) findViewById(R.id.x4)).setText("--");
        ((TextView) findViewById(R.id.x5)).setText(getString(R.string.eq));
        ((TextView) findViewById(R.id.xg)).setText("--\u00B0");

        // This is the layout whose positions a click on R.id.jd resets.
        dragLayout = (DragFrameLayout) findViewById(R.id.f3);
        fahrenheitView = (TextView) findViewById(R.id.x7);
        celsiusView = (TextView) findViewById(R.id.x2);
        fahrenheitView.setText("F");
        celsiusView.setText("C");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarStyler.apply(getActivity(), getColor(R.color.hw), getColor(R.color.hw));
        // These four ids use the base class helper. R.id.dc, R.id.rj and the unit views get this
        // page as their listener directly below.
        bindClickListeners(new int[]{R.id.vp, R.id.jf, R.id.je, R.id.jd});
        findViewById(R.id.dc).setOnClickListener(this);
        findViewById(R.id.rj).setOnClickListener(this);
        fahrenheitView.setOnClickListener(this);
        celsiusView.setOnClickListener(this);
        // Loads data at once, so a page opened with no cached weather starts a refresh
        // immediately.
        refreshWeather();

        app.trackEvent("fun", "click", "explore_weather");
    }

    /**
     * pendingApply set by onApply becomes the step sequence only if the weather wallpaper is
     * now running. It is cleared either way, so a later show does not retry.
     */
    @Override
    public void onResume() {
        if (pendingApply) {
            if (FileStore.has(FeatureType.WEATHER)) {
                setState(BasePage.PageState.SET_WALLPAPER);
            }
        }
        pendingApply = false;
        // Both visibility preferences default to true, so a missing key shows R.id.x1 or R.id.x6.
        // INVISIBLE rather than GONE keeps their space in the layout.
        if (Preferences.getInstance().getBoolean("KEY_WEATHER_SHOW_LOCATION", true)) {
            findViewById(R.id.x1).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.x1).setVisibility(View.INVISIBLE);
        }
        if (Preferences.getInstance().getBoolean("KEY_WEATHER_SHOW_INFO", true)) {
            findViewById(R.id.x6).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.x6).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Also called from onClick for R.id.dc. If the wallpaper is not running, it launches it and
     * defers to onResume; otherwise the step sequence starts now. "apply_wallpaper" is written
     * in both branches.
     */
    @Override
    public void onApply() {
        super.onApply();
        if (!FileStore.has(FeatureType.WEATHER)) {
            WeatherWallpaperService.launchLiveWallpaper();
            pendingApply = true;
        } else {
            setState(BasePage.PageState.SET_WALLPAPER);
            pendingApply = false;
        }
        Preferences.getInstance().putBoolean("apply_wallpaper", true);
    }

    /**
     * R.id.dc stays disabled while pageState is SET_WALLPAPER. The children of R.id.jl, where
     * onEvent(1) attaches the ad view, are removed.
     */
    @Override
    public void onReset() {
        super.onReset();
        findViewById(R.id.dc).setEnabled(pageState != BasePage.PageState.SET_WALLPAPER);
        // R.id.jd and R.id.je are re-enabled in every case, undoing what setState disabled.
        findViewById(R.id.jd).setEnabled(true);
        findViewById(R.id.je).setEnabled(true);
        ((ViewGroup) findViewById(R.id.jl)).removeAllViews();
    }

    // Loads the current weather into the views
    public final void refreshWeather() {
        // With no data, R.id.jd and R.id.je are hidden and refresh(true) is requested. onEvent(3)
        // calls this method again.
        weatherInfo = app.getSkyModule().getSkyData();
        if (weatherInfo == null) {
            findViewById(R.id.jt).setVisibility(View.VISIBLE);
            findViewById(R.id.jd).setVisibility(View.INVISIBLE);
            findViewById(R.id.je).setVisibility(View.INVISIBLE);
            app.getSkyModule().refresh(true);
        } else {
            findViewById(R.id.jt).setVisibility(View.GONE);
            findViewById(R.id.jd).setVisibility(View.VISIBLE);
            findViewById(R.id.je).setVisibility(View.VISIBLE);
            // Enables the apply button with its unfinished text, even after an earlier apply had
            // finished it.
            updateApplyButton(false, true);

            // When this is true, Fahrenheit is shown. The selected unit gets color hy and the
            // other gets hn, the same scheme the R.id.x7 and R.id.x2 clicks use.
            boolean isFahrenheit = Preferences.getInstance().getBoolean("KEY_TEMPERATURE_MODE");
            if (isFahrenheit) {
                fahrenheitView.setTextColor(getColor(R.color.hy));
                celsiusView.setTextColor(getColor(R.color.hn));
            } else {
                fahrenheitView.setTextColor(getColor(R.color.hn));
                celsiusView.setTextColor(getColor(R.color.hy));
            }
            if (weatherInfo != null) {
                ((TextView) findViewById(R.id.x3)).setText(weatherInfo.getTitle());
                ((TextView) findViewById(R.id.x4)).setText(weatherInfo.getSubtitle());
                ((TextView) findViewById(R.id.x5)).setText(weatherInfo.getDetail());
                ((TextView) findViewById(R.id.xg)).setText(FileStore.formatTemperature(isFahrenheit ? weatherInfo.getFahrenheit() : weatherInfo.getCelsius()));

                // Glide ties these loads to the activity. The background uses its current drawable
                // as the placeholder and skips animation, so a refresh does not flash an empty
                // image.
                Glide.with(getActivity()).load(weatherInfo.getIconUrl()).apply(new RequestOptions()).into((ImageView) findViewById(R.id.x8));
                ImageView logoView = (ImageView) findViewById(R.id.jx);
                Glide.with(getActivity()).load(weatherInfo.getBackgroundUrl()).dontAnimate().placeholder(logoView.getDrawable()).apply(new RequestOptions()).into(logoView);

                // The callback is empty, so nothing waits on the asset load.
                FileStore.loadAssets(weatherInfo, () -> {
                });

                // Shown on every display until the guide's onSequenceFinish stores
                // KEY_WEATHER_PRE_TRAIN.
                showTrainingTips();

                // The display is reported only in the branch where data was actually shown.
                app.getSkyModule().onDisplayed();
            }

        }
    }

    /**
     * Two non-cancelable targets, id 1 then id 2. The flag is written only in onSequenceFinish,
     * so an unfinished guide shows again next time.
     */
    public final void showTrainingTips() {
        if (!Preferences.getInstance().getBoolean("KEY_WEATHER_PRE_TRAIN")) {
            TapTargetSequence helper = new TapTargetSequence(getActivity());
            helper.targets(
                TapTarget.forView(findViewById(R.id.dc), getString(R.string.mk), getString(R.string.mj))
                    .outerCircleColor(R.color.hh)
                    .textColor(R.color.hy)
                    .titleTextSize(16).targetRadius(48).drawShadow(false).cancelable(false).tintTarget(true).transparentTarget(true).id(1),
                TapTarget.forView(findViewById(R.id.xg),
                    getString(R.string.mm), getString(R.string.ml))
                    .outerCircleColor(R.color.hh)
                    .textColor(R.color.hy)
                    .targetRadius(40).drawShadow(false).cancelable(false).tintTarget(true).transparentTarget(true).id(2)
            );

            helper.listener(new TapTargetSequence.Listener() {
                @Override
                public void onSequenceStep(TapTarget target, boolean switcher) {

                }

                @Override
                public void onSequenceCanceled(TapTarget target) {

                }

                @Override
                public void onSequenceFinish() {
                    Preferences.getInstance().putBoolean("KEY_WEATHER_PRE_TRAIN", true);
                }
            });

            helper.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jd:
                // Resetting the drag positions also re-enables apply with its unfinished text, so
                // the wallpaper can be applied again.
                dragLayout.resetPositions();
                updateApplyButton(false, true);
                break;
            case R.id.je:
                getActivity().startActivity(SettingsActivity.class);
                break;
            case R.id.dc:
                onApply();
                break;
            case R.id.rj:
                // Goes through onEvent(2), which hides R.id.jv, resets the step view and calls
                // onReset.
                onEvent(2, null);
                break;
            // Toggle temperature's fahrenheit and celsius.
            case R.id.x7:
                // Both unit cases rewrite only R.id.xg and the two colors, then store the choice
                // for the next refreshWeather. With no data yet, a click does nothing, not even
                // saving the preference.
                if (weatherInfo != null) {
                    ((TextView) findViewById(R.id.xg)).setText(FileStore.formatTemperature(weatherInfo.getFahrenheit()));
                    fahrenheitView.setTextColor(getColor(R.color.hy));
                    celsiusView.setTextColor(getColor(R.color.hn));
                    Preferences.getInstance().putBoolean("KEY_TEMPERATURE_MODE", true);
                }
                break;
            case R.id.x2:
                if (weatherInfo != null) {
                    ((TextView) findViewById(R.id.xg)).setText(FileStore.formatTemperature(weatherInfo.getCelsius()));
                    fahrenheitView.setTextColor(getColor(R.color.hn));
                    celsiusView.setTextColor(getColor(R.color.hy));
                    Preferences.getInstance().putBoolean("KEY_TEMPERATURE_MODE", false);
                }
                break;
        }
    }

    @Override
    public void onEvent(int step, Object data) {
        switch (step) {
            case 1:
                // The ad taken here is the SETTING_WALLPAPER one that setState preloads.
                // completeNow then ends the step view at once.
                View wallpaperView = app.getAdManager().getNativeAds().get(SettingKey.SETTING_WALLPAPER).getView();
                ViewInflater.attachView((ViewGroup) findViewById(R.id.jl), wallpaperView, true);
                ((StepView) findViewById(R.id.sk)).completeNow();
                break;
            case 2:
                findViewById(R.id.jv).setVisibility(View.GONE);
                ((StepView) findViewById(R.id.sk)).reset();
                onReset();
                break;
            case 3:
                refreshWeather();
                break;
        }
    }

    public final void setState(BasePage.PageState status) {
        // pageState is assigned first because both the SET_WALLPAPER text branch below and the
        // enabled check in onReset read it.
        pageState = status;
        // Preloads the native ad that onEvent(1) later attaches into R.id.jl.
        app.getAdManager().getNativeAds().preload(SettingKey.SETTING_WALLPAPER);

        // Disable wallpaper controls
        findViewById(R.id.dc).setEnabled(false);
        findViewById(R.id.jd).setEnabled(false);
        findViewById(R.id.je).setEnabled(false);
        // R.id.jm is shown only when isPremium is false.
        findViewById(R.id.jm).setVisibility(app.isPremium() ? View.GONE : View.VISIBLE);

        // Show step-view
        findViewById(R.id.jv).setVisibility(View.VISIBLE);
        findViewById(R.id.q2).setVisibility(View.VISIBLE);

        findViewById(R.id.rj).setVisibility(View.INVISIBLE);
        findViewById(R.id.jh).setVisibility(View.INVISIBLE);
        if (pageState == BasePage.PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.bk));
            ((TextView) findViewById(R.id.sm)).setText(getString(R.string.bh));
            ((TextView) findViewById(R.id.sn)).setText(getString(R.string.bi));
        }
        ((StepView) findViewById(R.id.sk)).start(() -> {
            onWallpaperSet();
        });
    }

    public final void onWallpaperSet() {
        // The step view callback can arrive after onDestroy (presenter is null then); returning
        // early avoids touching views that are gone.
        if (presenter == null) {
            return;
        }
        findViewById(R.id.q2).setVisibility(View.GONE);
        findViewById(R.id.rj).setVisibility(View.VISIBLE);
        RichPathAnimator.animate(((RichPathView) findViewById(R.id.jh)));
        if (pageState == BasePage.PageState.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.vo)).setText(getString(R.string.bj));
            // Shows the finished text with the button disabled, so the same apply cannot be
            // repeated until a R.id.jd click or a refresh with data enables it again.
            updateApplyButton(true, false);
            // Sends the current weather to the wallpaper service, and only when the page is in the
            // SET_WALLPAPER state.
            WeatherWallpaperService.sendWeatherUpdate();
        }
    }

    /**
     * finished chooses R.string.ef over R.string.b8, and the button is made visible on every call.
     * For example, (true, false) gives a visible, disabled button showing the ef text.
     */
    public final void updateApplyButton(boolean finished, boolean enable) {
        TextView applyButton = (TextView) findViewById(R.id.dc);
        applyButton.setEnabled(enable);
        applyButton.setVisibility(View.VISIBLE);
        applyButton.setText(getString(finished ? R.string.ef : R.string.b8));
    }
}
