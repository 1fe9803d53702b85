// Stand-in for the RichPath library's RichPathView: an image view that draws its vector paths; here one
// check-mark path, drawn with the path's trim, alpha and scale.
package com.richpath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RichPathView extends ImageView {
    private final RichPath[] paths = {new RichPath()};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RichPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF43A047);
    }

    /**
     * Always returns the one built-in check-mark path, whatever vector is set, whereas the
     * library's view returns the paths parsed from its vector drawable.
     */
    public RichPath[] findAllRichPaths() {
        return paths;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        RichPath check = paths[0];
        check.reset();
        check.moveTo(w * 0.2f, h * 0.5f);
        check.lineTo(w * 0.42f, h * 0.72f);
        check.lineTo(w * 0.8f, h * 0.3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RichPath path : paths) {
            PathMeasure measure = new PathMeasure(path, false);
            Path part = new Path();
            measure.getSegment(0, measure.getLength() * path.getTrimPathEnd(), part, true);
            paint.setAlpha((int) (255 * path.getFillAlpha()));
            canvas.save();
            canvas.scale(path.getScaleX(), path.getScaleY(), getWidth() / 2f, getHeight() / 2f);
            canvas.drawPath(part, paint);
            canvas.restore();
        }
    }
}
