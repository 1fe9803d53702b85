// Stand-in for badoualy's StepperIndicator: draws its steps as circles joined by lines, the reached ones
// filled, and keeps the current step; the step count comes from the XML attribute stpi_stepCount.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvelin.live.wallpaper.R;

public class StepperIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int stepCount;
    private int currentStep;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepperIndicator, defStyleAttr, 0);
        stepCount = a.getInt(R.styleable.StepperIndicator_stpi_stepCount, 2);
        a.recycle();
        paint.setColor(0xFF009688);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Stores the step and redraws at once, with no animation and no range check, whereas the
     * library's indicator animates step changes.
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getWidth() / (float) stepCount;
        float cy = getHeight() / 2f;
        float r = Math.min(gap / 4, cy - paint.getStrokeWidth() / 2);
        for (int i = 0; i < stepCount; i++) {
            float cx = gap * (i + 0.5f);
            paint.setStyle(i < currentStep ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, r, paint);
            if (i > 0) {
                canvas.drawLine(cx - gap + r, cy, cx - r, cy, paint);
            }
        }
    }
}
