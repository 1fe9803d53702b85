package com.velvelin.live.wallpaper;

import android.animation.ValueAnimator;
import android.view.View;

import com.richpath.RichPathView;

/**
 * Plays the icon animation of a RichPathView: shows the view and draws its paths in.
 */
public final class RichPathAnimator {

    public static void animate(final RichPathView view) {
        view.setVisibility(View.VISIBLE);
        PathAnimBuilder builder = new PathAnimator().addPaths(view.findAllRichPaths())
                .trimPathEnd(0f, 1f).setDuration(600);
        for (ValueAnimator animator : builder.getAnimators()) {
            animator.addUpdateListener(update -> view.invalidate());
        }
        builder.done();
    }
}
