// Stand-in for AVLoadingIndicatorView (com.wang.avi): a loading indicator, drawn as one pacman shape.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFC107);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void smoothToShow() {
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(200);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the library's animated indicator, this draws one still 300-degree wedge starting
        // at 30 degrees, sized to the view's smaller side.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r,
                30, 300, true, paint);
    }
}
