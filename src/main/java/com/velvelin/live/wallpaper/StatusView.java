package com.velvelin.live.wallpaper;

import android.view.View;

/**
 * A view that shows the state of a load: loading, success, error or empty, with a retry action.
 */
public interface StatusView {
    void setRetryListener(View.OnClickListener listener);

    void showLoading();

    void showSuccess();

    void showError(Exception e);

    void showEmpty();

    void showSuccessMessage(String message);
}
