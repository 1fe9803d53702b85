/*
 * In onCreate it links a presenter and a page to each other and then relays each activity callback
 * and app message to them. Start and resume reach the presenter before the page. Pause and destroy
 * reach the page first, and stop reaches only the page. The activity joins the app's screens list
 * once set up and leaves it first on destroy.
 */
package com.velvelin.live.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;

/**
 * A screen: an activity that builds its presenter and its page, shows the page and forwards its
 * life cycle, activity results and app messages to both.
 */
public abstract class ClientBase<P extends BasePresenter, V extends BasePage> extends BaseActivity {
    protected P presenter;
    protected V page;

    public abstract P createModel();

    public abstract V createView();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createModel();
        page = createView();
        // Both links are set before any setup runs, so the page and the presenter can reach each
        // other in their own onCreate.
        presenter.view = page;
        page.presenter = presenter;
        // The layout is inflated into the page itself, which then becomes the content view;
        // bindViews must come after this so the views exist.
        LayoutInflater.from(this).inflate(page.getLayoutRes(), page, true);
        setContentView(page);
        page.bindViews(page);
        page.onCreate(savedInstanceState);
        presenter.onCreate();
        App.getInstance().screens.add(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
        page.onPageVisible(true);
    }

    @Override
    protected void onStop() {
        page.onPageVisible(false);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        page.onPause();
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        App.getInstance().screens.remove(this);
        page.onDestroy();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public void onMessage(Message message) {
        presenter.handleMessage(message);
        page.onMessage(message);
    }
}
