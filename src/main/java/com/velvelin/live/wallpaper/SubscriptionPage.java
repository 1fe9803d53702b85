/*
 * Subscription page. bindViews fills the fixed texts and finds the two plan buttons. onEvent type
 * 1 fills those buttons from a billing item list, and a click on a plan button, or on t0 or t1,
 * passes that button's tag to presenter.purchase. A muted, looping video plays in playerView and
 * is created and released according to the API level and the page's lifecycle callbacks.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class SubscriptionPage extends BillingPage<SubscriptionPresenter> implements View.OnClickListener, VideoListener {
    public MaterialButton firstPlanButton;
    public MaterialButton secondPlanButton;

    public PlayerView playerView;
    public SimpleExoPlayer player;

    /**
     * Starting play state and position for the first loadVideo; releasePlayer overwrites them each
     * time it frees a player.
     */
    public boolean playWhenReady = true;
    public int resumeWindow = 0;
    public long resumePosition = 0L;

    public SubscriptionPage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.av;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarStyler.apply(getActivity(), getColor(R.color.hw), getColor(R.color.hw));
        findViewById(R.id.iw).setOnClickListener(this);

        findViewById(R.id.t4).setOnClickListener(this);
        findViewById(R.id.t_).setOnClickListener(this);
        findViewById(R.id.t0).setOnClickListener(this);
        findViewById(R.id.t1).setOnClickListener(this);
    }

    @Override
    public void bindViews(View page) {
        playerView = (PlayerView) findViewById(R.id.wn);

        ((TextView) findViewById(R.id.t8)).setText(getString(R.string.lc, new Object[0]));
        ((TextView) findViewById(R.id.t5)).setText(getString(R.string.l_, new Object[0]));
        ((TextView) findViewById(R.id.t6)).setText(getString(R.string.la, new Object[0]));
        ((TextView) findViewById(R.id.t7)).setText(getString(R.string.lb, new Object[0]));

        ((TextView) findViewById(R.id.tl)).setText(getString(R.string.lk, new Object[0]));
        ((TextView) findViewById(R.id.tb)).setText(getString(R.string.ld, new Object[0]));
        ((TextView) findViewById(R.id.tc)).setText(getString(R.string.le, new Object[0]));
        ((TextView) findViewById(R.id.td)).setText(getString(R.string.lf, new Object[0]));
        ((TextView) findViewById(R.id.te)).setText(getString(R.string.lg, new Object[0]));
        ((TextView) findViewById(R.id.tf)).setText(getString(R.string.lh, new Object[0]));
        ((TextView) findViewById(R.id.tg)).setText(getString(R.string.li, new Object[0]));
        ((TextView) findViewById(R.id.th)).setText(getString(R.string.lj, new Object[0]));

        ((TextView) findViewById(R.id.t2)).setText(getString(R.string.lt, new Object[0]));
        firstPlanButton = (MaterialButton) findViewById(R.id.t4);
        secondPlanButton = (MaterialButton) findViewById(R.id.t_);
    }

    @Override
    public void onEvent(int type, Object args) {
        switch (type) {
            case 1:
                displayPlans(args);
                break;
            case 2:
                ToastHelper.show(getString(R.string.lm, new Object[0]));
                break;
        }
    }

    /**
     * Expects a List of Item. A null or empty list shows the ln toast and leaves the buttons as
     * they were. SubscriptionPlans.fromItems must yield at least two plans: the first goes to
     * firstPlanButton and the second to secondPlanButton, each tagged with its sku.
     */
    public final void displayPlans(Object billingItems) {
        List<Item> items = (List<Item>) billingItems;
        if (items == null || items.size() == 0) {
            ToastHelper.show(getString(R.string.ln, new Object[0]));
            return;
        }

        List<SubscriptionPlans.Plan> plans = SubscriptionPlans.fromItems(items);
        SubscriptionPlans.Plan plan = plans.get(0);
        firstPlanButton.setTag(plan.sku);
        firstPlanButton.setText(formatPlanLabel(plan));

        plan = plans.get(1);
        secondPlanButton.setTag(plan.sku);
        secondPlanButton.setText(formatPlanLabel(plan));

        // By this point plan refers to the second plan, so only its discount decides whether tk is
        // shown and what tj says.
        if (plan.discounted) {
            findViewById(R.id.tk).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tj)).setText(plan.discountLabel);
        } else {
            findViewById(R.id.tk).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the label as original price, price, " for " and period, with four spans. Example:
     * original 9.99, price 4.99 and period year give str2 "9.99 " (5 chars), str1 " 4.99 " (6
     * chars) and the label "9.99  4.99  for year". Strikethrough covers 0–5, bold and 20dp size
     * cover 5–11, and the 0.9 horizontal scale covers 11 to the end. Without a discount str2 is
     * empty, so the strike span has zero length and the price spans start at 0.
     */
    public final CharSequence formatPlanLabel(SubscriptionPlans.Plan plan) {
        String str1 = " " + plan.price + " ";
        String str2 = plan.discounted ? plan.originalPrice + " " : "";

        String planLabel = str2 + str1 + " for " + plan.period;
        SpannableString spannable = new SpannableString(planLabel);
        // Strike through the original price
        try {
            spannable.setSpan(new StrikethroughSpan(),
                    0, str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Bold text on the price
            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    str2.length(), (str2 + str1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Relatively big size
            spannable.setSpan(new AbsoluteSizeSpan(20, true),
                    str2.length(), (str2 + str1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Make the period text narrow
            spannable.setSpan(new ScaleXSpan(0.9f),
                    (str2 + str1).length(), planLabel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannable;
        } catch (Exception e) {
            return plan.price + " for " + plan.period;
        }
    }

    @Override
    public void onPause() {
        // Below API 24 (N) the player is released on every pause; from N on it is released only
        // when the page becomes invisible.
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        // Below N a new player is loaded on every resume; from N on, only when none exists yet.
        if (Util.SDK_INT < Build.VERSION_CODES.N || player == null) {
            loadVideo();
        }
    }

    @Override
    public void onPageVisible(boolean visible) {
        // Visibility drives the player only from N on; below N both helpers do nothing.
        if (visible) {
            startPlayerIfNeeded();
        } else {
            releasePlayerOnStop();
        }
    }

    public void startPlayerIfNeeded() {
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            loadVideo();
        }
    }

    public void releasePlayerOnStop() {
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // The wo view is hidden once the first video frame has been drawn.
        findViewById(R.id.wo).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iw:
                getActivity().finish();
                break;
            case R.id.t0:
            case R.id.t4:
                // t0 acts like the first plan button and t1 like the second; both buy with the tag
                // that displayPlans stored.
                presenter.purchase((Item) firstPlanButton.getTag());
                app.trackEvent("fun", "subscription", "sub_click");
                break;
            case R.id.t1:
            case R.id.t_:
                presenter.purchase((Item) secondPlanButton.getTag());
                app.trackEvent("fun", "subscription", "sub_click");
                break;
        }
    }

    public final void loadVideo() {
        // Each call builds a new player and replaces the player field.
        player = new SimpleExoPlayer.Builder(app).build();
        playerView.setPlayer(player);
        MediaSource mediaSource = buildMediaSource(Uri.parse(app.getNetworkManager().getBaseUrl("media.example") + "/media/sub_guide.mp4"));
        player.setPlayWhenReady(playWhenReady);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The saved window and position are applied before prepare, and prepare runs with
        // resetPosition and resetState false so the seek holds. A player released at 12000 ms
        // resumes at 12000 ms.
        player.seekTo(resumeWindow, resumePosition);
        // Volume 0 keeps the video silent, and REPEAT_MODE_ALL makes it loop.
        player.setVolume(0.0F);
        player.addVideoListener(this);
        player.prepare(mediaSource, false, false);
    }

    public final void releasePlayer() {
        if (player != null) {
            // Play flag, position and window are read before release so the next loadVideo can
            // restore them; the listener is removed so the freed player sends no more callbacks
            // here.
            playWhenReady = player.getPlayWhenReady();
            resumePosition = player.getCurrentPosition();
            resumeWindow = player.getCurrentWindowIndex();
            player.removeVideoListener(this);
            player.release();
            player = null;
        }
    }

    public final MediaSource buildMediaSource(Uri uri) {
        // Progressive HTTP source whose requests use "sample-sub" as the user agent.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(App.getContext(),
                new DefaultHttpDataSourceFactory("sample-sub"));
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // Both size callbacks only forward to VideoListenerDefaults; the page itself reacts only
        // to the first rendered frame.
        VideoListenerDefaults.onSurfaceSizeChanged(this, width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        VideoListenerDefaults.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
}
