/*
 * Builds ObjectAnimators for a fixed set of RichPaths through chained calls. Each new animator
 * takes the builder's current duration, delay, repeat settings and interpolator. Each setter also
 * pushes its value to animators already made, so settings and properties can be chained in either
 * order. into() passes new paths to the target's addPaths and returns what that gives, and done()
 * calls the target's finish and returns the target.
 */
package com.velvelin.live.wallpaper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import com.richpath.RichPath;

import java.util.ArrayList;
import java.util.List;

public class PathAnimBuilder {

  public final PathAnimator target;
  public final RichPath[] paths;
  public final List<ValueAnimator> animators = new ArrayList<>();

  /**
   * Milliseconds; a repeat count of 0 plays each animator once.
   */
  public long duration = 300;
  public long startDelay = 0;
  public Interpolator interpolator;
  public int repeatMode = ValueAnimator.RESTART;
  public int repeatCount = 0;

  public PathAnimBuilder(PathAnimator target, RichPath... paths) {
    this.target = target;
    this.paths = paths;
  }

  public final void addAnimator(ValueAnimator animator, RichPath path) {
    // A null path adds no animator, so the settings below are never applied to it.
    if (path == null) {
      return;
    }
    animator.setDuration(duration);
    animator.setStartDelay(startDelay);
    animator.setRepeatMode(repeatMode);
    animator.setRepeatCount(repeatCount);
    // A null interpolator leaves the animator's own default in place rather than clearing it.
    if (interpolator != null) {
      animator.setInterpolator(interpolator);
    }
    animators.add(animator);
  }

  public final void animateProperty(String propertyName, float... values) {
    // Makes one animator per path, so three paths with scale(1f, 2f) add six animators, one each
    // for scaleX and scaleY.
    for (final RichPath path : paths) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(path, propertyName, values);
      addAnimator(animator, path);
    }
  }

  public PathAnimator done() {
    target.finish();
    return target;
  }

  public PathAnimBuilder scale(float... values) {
    return scaleX(values).scaleY(values);
  }

  @SuppressWarnings("unused")
  public PathAnimBuilder scaleX(float... values) {
    animateProperty("scaleX", values);
    return this;
  }

  @SuppressWarnings("unused")
  public PathAnimBuilder scaleY(float... values) {
    animateProperty("scaleY", values);
    return this;
  }

  @SuppressWarnings("unused")
  public PathAnimBuilder fillAlpha(float... values) {
    animateProperty("fillAlpha", values);
    return this;
  }

  @SuppressWarnings("unused")
  public PathAnimBuilder trimPathEnd(float... values) {
    animateProperty("trimPathEnd", values);
    return this;
  }

  @SuppressWarnings("unused")
  public PathAnimBuilder setDuration(long duration) {
    this.duration = duration;
    for (ValueAnimator animator : animators) {
      animator.setDuration(duration);
    }
    return this;
  }

  @SuppressWarnings("unused")
  public PathAnimBuilder setInterpolator(Interpolator interpolator) {
    this.interpolator = interpolator;
    for (ValueAnimator animator : this.animators) {
      animator.setInterpolator(interpolator);
    }
    return this;
  }

  @SuppressWarnings("unused")
  public PathAnimBuilder setRepeatCount(int count) {
    this.repeatCount = count;
    for (ValueAnimator animator : this.animators) {
      animator.setRepeatCount(count);
    }
    return this;
  }

  @SuppressWarnings("unused")
  public PathAnimBuilder setRepeatMode(int mode) {
    this.repeatMode = mode;
    for (ValueAnimator animator : this.animators) {
      animator.setRepeatMode(mode);
    }
    return this;
  }

  @SuppressWarnings("unused")
  public PathAnimBuilder into(RichPath... target) {
    return this.target.addPaths(target);
  }

  @SuppressWarnings("WeakerAccess")
  public List<ValueAnimator> getAnimators() {
    return animators;
  }
}
