/*
 * A status overlay that switches among loading, success, fail and empty states by toggling an
 * indicator, two icons, a message and a retry button. Each show* method goes through setStatus(),
 * which records the state and sets every child's visibility, and the message colour and text where
 * the state shows a message. The retry button forwards clicks to the registered listener only in
 * the FAIL and EMPTY states. showSuccessMessage() also plays a short pop-in and fade-out of a
 * separate success label.
 */
package com.velvelin.live.hd.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.velvelin.live.wallpaper.R;
import com.velvelin.live.wallpaper.ResUtil;
import com.velvelin.live.wallpaper.StatusView;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadLayout extends FrameLayout implements StatusView, View.OnClickListener {

    public AVLoadingIndicatorView loadingView;
    public ImageView failIcon;
    public ImageView emptyIcon;
    public TextView messageView;
    public TextView successView;
    public View retryButton;
    public OnClickListener retryListener;
    /**
     * Stays null until the first setStatus(), so clicks before then are ignored.
     */
    public Status status;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.cf, this);
        loadingView = findViewById(R.id.kf);
        failIcon = findViewById(R.id.fe);
        emptyIcon = findViewById(R.id.f8);
        messageView = findViewById(R.id.ka);
        successView = findViewById(R.id.qm);
        retryButton = findViewById(R.id.dz);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public String getText(@StringRes int res, Object... objects) {
        return ResUtil.getString(getContext(), res, objects);
    }

    @Override
    public void showLoading() {
        setStatus(Status.LOADING);
    }

    @Override
    public void showSuccess() {
        setStatus(Status.SUCCESS);
    }

    /**
     * The exception is not used; every error shows the same FAIL text.
     */
    @Override
    public void showError(Exception e) {
        setStatus(Status.FAIL);
    }

    @Override
    public void showEmpty() {
        setStatus(Status.EMPTY);
    }

    @Override
    public void showSuccessMessage(String msg) {
        setStatus(Status.SUCCESS);
        // A pivot of 0 makes the label grow down from its top edge.
        successView.setPivotY(0);
        successView.setVisibility(View.VISIBLE);
        successView.setText(msg);

        AnimatorSet set = new AnimatorSet();
        // Ten keyframes over 1800 ms give nine 200 ms steps. The label grows in during the first
        // step, holds for seven steps (1400 ms) and shrinks and fades in the last step.
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(successView, View.SCALE_Y, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(successView, View.ALPHA, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(animator0, animator1);
        set.setDuration(1800);
        set.start();
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public void onClick(View v) {
        // Loading and success ignore the click even though the button is only visible in FAIL and
        // EMPTY.
        if (status == Status.FAIL || status == Status.EMPTY) {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        }
    }

    public enum Status {
        LOADING, SUCCESS, FAIL, EMPTY;
    }

    /**
     * A null status throws, because a switch on a null enum raises NullPointerException.
     */
    public void setStatus(Status status) {
        this.status = status;
        switch (status) {
            case LOADING:
                loadingView.setVisibility(VISIBLE);
                failIcon.setVisibility(INVISIBLE);
                emptyIcon.setVisibility(INVISIBLE);
                messageView.setVisibility(VISIBLE);
                retryButton.setVisibility(INVISIBLE);
                loadingView.show();
                messageView.setTextColor(getResources().getColor(R.color.ap));
                messageView.setText(getText(R.string.j8));
                break;
            case EMPTY:
                loadingView.setVisibility(INVISIBLE);
                failIcon.setVisibility(INVISIBLE);
                emptyIcon.setVisibility(VISIBLE);
                messageView.setVisibility(VISIBLE);
                retryButton.setVisibility(VISIBLE);
                loadingView.hide();
                messageView.setTextColor(getResources().getColor(R.color.hn));
                messageView.setText(getText(R.string.j4));
                break;
            // Success hides every child and leaves the message text and colour as the previous
            // state left them.
            case SUCCESS:
                loadingView.setVisibility(INVISIBLE);
                failIcon.setVisibility(INVISIBLE);
                emptyIcon.setVisibility(INVISIBLE);
                messageView.setVisibility(INVISIBLE);
                retryButton.setVisibility(INVISIBLE);
                loadingView.hide();
                break;
            case FAIL:
                loadingView.setVisibility(INVISIBLE);
                failIcon.setVisibility(VISIBLE);
                emptyIcon.setVisibility(INVISIBLE);
                messageView.setVisibility(VISIBLE);
                retryButton.setVisibility(VISIBLE);
                loadingView.hide();
                messageView.setTextColor(getResources().getColor(R.color.hn));
                messageView.setText(getText(R.string.j5));
                break;
        }

    }

}
