package com.velvelin.live.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velvelin.live.hd.widget.DownloadLayout;

/**
 * The view of a screen. Its layout is inflated into it by the hosting ClientBase, which then calls
 * bindViews and onCreate. Events from the presenter and delayed messages arrive on the main thread.
 */
public abstract class BasePage<P> extends FrameLayout {
    public final AppContext app;
    public P presenter;
    public PageState pageState;
    public boolean pendingApply;
    public DownloadLayout downloadLayout;
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        onMessage(message);
        return true;
    });

    public enum PageState {
        SET_WALLPAPER, SWITCH_WALLPAPER, DOWNLOAD_WALLPAPER
    }

    public enum ApplyTarget {
        HOME, LOCK, BOTH
    }

    public BasePage(Context context) {
        super(context);
        app = AppContext.get();
    }

    public abstract int getLayoutRes();

    public BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    public String getString(int resId, Object... args) {
        return ResUtil.getString(getContext(), resId, args);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Sends the clicks of these views to the page's onClick; vp and jf, the base's own, close the page.
     */
    public void bindClickListeners(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(id == R.id.vp || id == R.id.jf
                    ? view -> getActivity().finish() : (OnClickListener) this);
        }
    }

    public void sendEvent(int code) {
        sendEvent(code, null);
    }

    public void sendEvent(int code, Object value) {
        handler.post(() -> onEvent(code, value));
    }

    public void sendDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void bindViews(View root) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /** The screen became visible (true) or hidden (false). */
    public void onPageVisible(boolean visible) {
    }

    public void onPause() {
    }

    /**
     * Drops pending events and messages and the presenter.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        presenter = null;
    }

    public void onEvent(int code, Object value) {
    }

    public void onMessage(Message message) {
    }

    public void onApply() {
    }

    public void onUnlockClick() {
    }

    public void onReset() {
    }

    public void onSwitch() {
    }

    public void onLockedClick() {
    }

    public void onWatchAdSelected() {
    }

    public void onSubscribeSelected() {
    }

    public void onNeutralSelected() {
    }

    public void onSecondButtonClick() {
        getActivity().startActivity(SubscriptionActivity.class);
    }

    /** The favourite button: the item becomes a favourite or stops being one. */
    public void onPreviewClick(View view, PurchaseItem item) {
        item.setMarked(!item.isMarked());
        ((ImageView) view).setImageResource(item.isMarked() ? R.drawable.cr : R.drawable.cs);
    }

    public boolean isBlocked(PurchaseItem item) {
        return false;
    }
}
