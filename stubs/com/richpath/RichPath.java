// Stand-in for the RichPath library's RichPath: a path with the properties that path animations set.
package com.richpath;

import android.graphics.Path;

public class RichPath extends Path {
    private float scaleX = 1;
    private float scaleY = 1;
    private float fillAlpha = 1;
    private float trimPathEnd = 1;

    public float getScaleX() {
        return scaleX;
    }

    /**
     * Setters here only store the value, while RichPath's setters also update the path and its
     * view.
     */
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(float fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public float getTrimPathEnd() {
        return trimPathEnd;
    }

    public void setTrimPathEnd(float trimPathEnd) {
        this.trimPathEnd = trimPathEnd;
    }
}
