// Stand-in for the RichPath library's path animator: collects the builders of one animation and plays all
// their animators together.
package com.velvelin.live.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.richpath.RichPath;

import java.util.ArrayList;
import java.util.List;

public class PathAnimator {
    public final List<PathAnimBuilder> builders = new ArrayList<>();
    public final AnimatorSet animatorSet = new AnimatorSet();

    public PathAnimBuilder addPaths(RichPath... paths) {
        PathAnimBuilder builder = new PathAnimBuilder(this, paths);
        builders.add(builder);
        return builder;
    }

    public AnimatorSet finish() {
        List<Animator> animators = new ArrayList<>();
        for (PathAnimBuilder builder : builders) {
            animators.addAll(builder.getAnimators());
        }
        animatorSet.playTogether(animators);
        animatorSet.start();
        return animatorSet;
    }
}
