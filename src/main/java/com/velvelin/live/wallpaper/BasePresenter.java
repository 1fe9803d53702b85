/*
 * Holds the hosting ClientBase and the AppContext from construction. The lifecycle,
 * activity-result, message and request-result hooks do nothing unless a subclass overrides them.
 */
package com.velvelin.live.wallpaper;

import android.content.Intent;
import android.os.Message;

/**
 * The logic of a screen; it talks to its page with getView().sendEvent(...).
 */
public abstract class BasePresenter<V> {
    public final AppContext client;
    private final ClientBase activity;
    /**
     * Package-private and set from outside this class, so getView returns null until then.
     */
    V view;

    public BasePresenter(ClientBase activity) {
        this.activity = activity;
        this.client = AppContext.get();
    }

    public ClientBase getActivity() {
        return activity;
    }

    public V getView() {
        return view;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleMessage(Message message) {
    }

    public void receiveResult(BaseRequest task, RequestResult result, Object data) {
    }
}
