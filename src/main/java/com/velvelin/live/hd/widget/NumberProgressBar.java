/*
 * Draws a horizontal bar split into a reached segment, an unreached segment and an optional label
 * between them, and recomputes that layout on every draw. Progress can be set directly, or it can
 * follow a ProgressTask attached through setTag. In that case syncProgress reads the task state,
 * and in state 5 it starts a PollThread that messages a ProgressHandler every 500 ms. The handler,
 * on the thread that created it, either refreshes progress from the task's byte counts or restarts
 * polling when the state has changed. Styling comes from XML attributes and survives recreation
 * through a saved Bundle.
 */
package com.velvelin.live.hd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.velvelin.live.wallpaper.ByteProgressTask;
import com.velvelin.live.wallpaper.ProgressTask;
import com.velvelin.live.wallpaper.StyleableIds;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class NumberProgressBar extends View {

    /**
     * Created by startPolling on first use and reused afterwards. The poller sends to it, and it
     * applies updates on the thread that created it.
     */
    public ProgressHandler handler;
    /**
     * Set only through setTag. syncProgress, the handler and the poller all read it, so it must be
     * non-null before any of them run.
     */
    public ProgressTask task;
    /**
     * The current poller. startPolling replaces it, and restartPolling and onDetachedFromWindow
     * clear it to null.
     */
    public PollThread pollThread;

    public enum TextVisibility {
        Visible,
        Invisible
    }

    private static final String INSTANCE_STATE = "saved_instance";
    private static final String INSTANCE_TEXT_COLOR = "text_color";
    private static final String INSTANCE_TEXT_SIZE = "text_size";
    private static final String INSTANCE_REACHED_BAR_HEIGHT = "reached_bar_height";
    private static final String INSTANCE_UNREACHED_BAR_HEIGHT = "unreached_bar_height";
    private static final String INSTANCE_REACHED_BAR_COLOR = "reached_bar_color";
    private static final String INSTANCE_UNREACHED_BAR_COLOR = "unreached_bar_color";
    private static final String INSTANCE_MAX = "max";
    private static final String INSTANCE_PROGRESS = "progress";
    private static final String INSTANCE_SUFFIX = "suffix";
    private static final String INSTANCE_PREFIX = "prefix";
    private static final String INSTANCE_TEXT_VISIBILITY = "text_visibility";

    /**
     * Used as fallbacks by the constructor when the matching attribute is absent.
     */
    public final int default_text_color = Color.rgb(0x00, 0x96, 0x88);
    public final int default_reached_color = Color.rgb(0x00, 0x96, 0x88);
    public final int default_unreached_color = Color.rgb(0xcc, 0xcc, 0xcc);
    public RectF unreachedRect = new RectF(0, 0, 0, 0);
    public RectF reachedRect = new RectF(0, 0, 0, 0);
    public int max = 100;
    public int progress = 0;
    public String suffix = "%";
    public String prefix = "";

    public boolean showUnreached = true;
    public boolean showReached = true;
    public boolean showText = true;

    /**
     * Instance initializers run after the View super constructor, so getResources() is already
     * usable here.
     */
    public final float default_reached_height = dpToPx(1.5f);
    public final float default_unreached_height = dpToPx(1f);
    public final float default_text_size = spToPx(10);
    public final float default_progress_text_offset = dpToPx(3f);

    public int reachedColor;
    public int unreachedColor;
    public int textColor;
    public float textSize;
    public float reachedHeight;
    public float unreachedHeight;
    /**
     * Horizontal space kept between the label and each bar segment.
     */
    public float textGap;

    public Paint reachedPaint;
    public Paint unreachedPaint;
    public Paint textPaint;

    /**
     * Baseline of the label. updateLayoutWithText recomputes it, along with text and textX, on
     * each draw.
     */
    public float textYLoc;

    public String text;

    public float textX;
    /**
     * When set, a bar at 100 percent shows "Handle" instead of "Done".
     */
    public boolean fakeComplete;

    /**
     * Listener type accepted by setOnProgressBarListener; currently unused.
     */
    public interface OnProgressBarListener {

    }

    /**
     * Multiplies by the display density and adds 0.5 but keeps the fraction, so 1.5 dp at density
     * 2.0 gives 3.5 px.
     */
    public float dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font size setting, so text sizes follow it.
     */
    public float spToPx(float sp) {
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (sp * fontScale);
    }

    public boolean isFakeComplete() {
        return this.fakeComplete;
    }

    public void setFakeComplete(boolean fakeComplete) {
        this.fakeComplete = fakeComplete;
        invalidate();
    }

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each attribute is read by a fixed index into StyleableIds.NumberProgressBar into the
        // field it is assigned to, with the default_ fields as fallbacks.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.NumberProgressBar, defStyle, 0);
        reachedColor = attributes.getColor(3, default_reached_color);
        unreachedColor = attributes.getColor(9, default_unreached_color);
        textColor = attributes.getColor(4, default_text_color);
        textSize = attributes.getDimension(6, default_text_size);
        reachedHeight = attributes.getDimension(2, default_reached_height);
        unreachedHeight = attributes.getDimension(8, default_unreached_height);
        textGap = attributes.getDimension(5, default_progress_text_offset);
        // Any nonzero value hides the label. 0, which is also the fallback, leaves it shown.
        int textVisible = attributes.getInt(7, 0);
        if (textVisible != 0) {
            showText = false;
        }
        setProgress(attributes.getInt(0, 0));
        setMax(attributes.getInt(1, 100));
        attributes.recycle();
        // Paints are built last so they pick up the colours and text size read above.
        initPaints();
    }

    /**
     * Init the paint which used to draw
     *
     */
    public final void initPaints() {
        // init paint which is used to draw reached progress bar
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(reachedColor);

        // init paint which is used to draw unreached progress bar
        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(unreachedColor);

        // init paint which is used to draw progress text
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    public int getSuggestedMinimumWidth() {
        // The text size in pixels serves as the minimum width.
        return (int) textSize;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        // The tallest of the label and the two bars sets the minimum height. For example, text of
        // 30 px with bars of 4 and 3 px gives 30.
        return Math.max((int) textSize, Math.max((int) reachedHeight, (int) unreachedHeight));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec, true);
        int height = measureSize(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    /**
     * Determine the size of the view
     *
     * @param measureSpec A measureSpec packed into an int
     * @param isWidth Is the current size is width
     * @return The size of the view should be
     */
    public final int measureSize(int measureSpec, boolean isWidth) {
        // EXACTLY takes the offered size as it is. Otherwise the suggested minimum plus padding is
        // used, and under AT_MOST the width takes the larger of that and the offer while the
        // height takes the smaller. For example, AT_MOST 400 with a minimum of 30 and padding of
        // 10 gives a width of 400 and a height of 40.
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom() ;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Geometry is rebuilt from the current size, progress and text on every draw, so setters
        // only need to invalidate.
        if (showText) {
            updateLayoutWithText();
        } else {
            updateLayoutNoText();
        }

        // The reached segment is drawn first, then the unreached one, then the label over both.
        if (showReached) {
            canvas.drawRect(reachedRect, reachedPaint);
        }
        if (showUnreached) {
            canvas.drawRect(unreachedRect, unreachedPaint);
        }

        // draw progress text
        if (showText) {
            canvas.drawText(text, textX, textYLoc, textPaint);
        }
    }

    /**
     * Turns the task's byte counts into a value on this bar's scale. For example, 250 of 1000
     * bytes with max 100 gives 25 after truncation. A task that is not a ByteProgressTask leaves
     * both values at 0, and 0.0/0.0 is NaN, which casts to 0.
     */
    private int getProgressNumber() {
        double current = 0;
        long total = 0;
        if(task instanceof ByteProgressTask) {
            ByteProgressTask t = (ByteProgressTask) task;
            current = (double) t.getCurrentSize();
            total = t.getTotalSize();
        }
        return (int)(current / (double) total * getMax());
    }

    public final void updateLayoutWithText() {
        // These thresholds apply to the percentage of max. Below 5 shows Loading, and 100 shows
        // Done, or Handle when fakeComplete is set.
        if(getProgress() * 100 / getMax() < 5) {
            text = "Loading";
        } else if(getProgress() * 100 / getMax() >= 100) {
            text = isFakeComplete() ? "Handle" : "Done";
        } else {
            // Integer division truncates. For example, progress 37 of max 200 gives 18, shown with
            // prefix and suffix as "18%".
            text = String.format(Locale.getDefault(), "%d", (int) ((getProgress() * 100) / getMax()));
            text = prefix + text + suffix;
        }
        final float textWidth = textPaint.measureText(text);

        // if reach 0, we don't need to draw reached bar
        if (getProgress() == 0) {
            showReached = false;
            // With nothing reached, the label starts right at the left padding.
            textX = getPaddingLeft();
        } else {
            showReached = true;

            // calculate reached rectangle size
            reachedRect.left = getPaddingLeft();
            reachedRect.top = getHeight() / 2.0f - reachedHeight / 2.0f;
            // The bar covers the content width scaled by progress and stops one gap short of the
            // label. For example, 300 px of content with no padding, progress 50 of 100 and a gap
            // of 3 gives right = 147, and the label starts at 150.
            reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() - textGap + getPaddingLeft();
            reachedRect.bottom = getHeight() / 2.0f + reachedHeight / 2.0f;
            textX = reachedRect.right + textGap;
        }

        // Ascent is negative, so subtracting the mean of descent and ascent centres the glyphs on
        // the bar's midline. The int cast drops the fraction.
        textYLoc = (int) (getHeight() / 2.0f - (textPaint.descent() + textPaint.ascent()) / 2.0f);

        // if the text would pass the right edge, pin it there and shorten the reached bar
        if (textX + textWidth >= getWidth() - getPaddingRight()) {
            textX = getWidth() - getPaddingRight() - textWidth;
            reachedRect.right = textX - textGap;
        }

        // The unreached segment starts one gap after the label. Continuing the example above, a 20
        // px label puts its start at 173, running to 300. When no room is left it is hidden.
        float unreachedX = textX + textWidth + textGap;
        float unreachedRightX = getWidth() - getPaddingRight();
        if (unreachedX >= unreachedRightX) {
            showUnreached = false;
        } else { // calculate unreached rectangle size
            showUnreached = true;
            unreachedRect.left = unreachedX;
            unreachedRect.right = getWidth() - getPaddingRight();
            unreachedRect.top = getHeight() / 2.0f + -unreachedHeight / 2.0f;
            unreachedRect.bottom = getHeight() / 2.0f + unreachedHeight / 2.0f;
        }
    }

    /**
     * Without a label the two segments meet with no gap. For example, a width of 200 with no
     * padding and progress 30 of 100 gives reached 0..60 and unreached 60..200. showReached and
     * showUnreached keep whatever values they last had.
     */
    public final void updateLayoutNoText() {
        // calculate reached rectangle size
        reachedRect.left = getPaddingLeft();
        reachedRect.top = getHeight() / 2.0f - reachedHeight / 2.0f;
        reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() + getPaddingLeft();
        reachedRect.bottom = getHeight() / 2.0f + reachedHeight / 2.0f;

        // calculate unreached rectangle size
        unreachedRect.left = reachedRect.right;
        unreachedRect.right = getWidth() - getPaddingRight();
        unreachedRect.top = getHeight() / 2.0f + -unreachedHeight / 2.0f;
        unreachedRect.bottom = getHeight() / 2.0f + unreachedHeight / 2.0f;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked here. Any other state goes straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            textColor = bundle.getInt(INSTANCE_TEXT_COLOR);
            textSize = bundle.getFloat(INSTANCE_TEXT_SIZE);
            reachedHeight = bundle.getFloat(INSTANCE_REACHED_BAR_HEIGHT);
            unreachedHeight = bundle.getFloat(INSTANCE_UNREACHED_BAR_HEIGHT);
            reachedColor = bundle.getInt(INSTANCE_REACHED_BAR_COLOR);
            unreachedColor = bundle.getInt(INSTANCE_UNREACHED_BAR_COLOR);
            // Paints are rebuilt after the colours and text size are restored so they draw with
            // those values.
            initPaints();
            // Max is restored before progress because setProgress rejects any value above the
            // current max.
            setMax(bundle.getInt(INSTANCE_MAX));
            setProgress(bundle.getInt(INSTANCE_PROGRESS));
            setPrefix(bundle.getString(INSTANCE_PREFIX));
            setSuffix(bundle.getString(INSTANCE_SUFFIX));
            setProgressTextVisibility(bundle.getBoolean(INSTANCE_TEXT_VISIBILITY) ? TextVisibility.Visible : TextVisibility.Invisible);
            // Hands the superclass back the state it saved under INSTANCE_STATE.
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // The superclass state is nested under its own key. Every value written here is read back
        // by onRestoreInstanceState.
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(INSTANCE_TEXT_COLOR, getTextColor());
        bundle.putFloat(INSTANCE_TEXT_SIZE, getProgressTextSize());
        bundle.putFloat(INSTANCE_REACHED_BAR_HEIGHT, getReachedBarHeight());
        bundle.putFloat(INSTANCE_UNREACHED_BAR_HEIGHT, getUnreachedBarHeight());
        bundle.putInt(INSTANCE_REACHED_BAR_COLOR, getReachedBarColor());
        bundle.putInt(INSTANCE_UNREACHED_BAR_COLOR, getUnreachedBarColor());
        bundle.putInt(INSTANCE_MAX, getMax());
        bundle.putInt(INSTANCE_PROGRESS, getProgress());
        bundle.putString(INSTANCE_SUFFIX, getSuffix());
        bundle.putString(INSTANCE_PREFIX, getPrefix());
        bundle.putBoolean(INSTANCE_TEXT_VISIBILITY, getProgressTextVisibility());
        return bundle;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getProgressTextSize() {
        return textSize;
    }

    public int getUnreachedBarColor() {
        return unreachedColor;
    }

    public int getReachedBarColor() {
        return reachedColor;
    }

    public int getMax() {
        return max;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public float getReachedBarHeight() {
        return reachedHeight;
    }

    public float getUnreachedBarHeight() {
        return unreachedHeight;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
        invalidate();
    }

    public void setProgressTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
        invalidate();
    }

    public void setUnreachedBarColor(int unreachedBarColor) {
        this.unreachedColor = unreachedBarColor;
        unreachedPaint.setColor(this.unreachedColor);
        invalidate();
    }

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedColor = reachedBarColor;
        reachedPaint.setColor(this.reachedColor);
        invalidate();
    }

    public void setReachedBarHeight(float height) {
        // The height setters do not invalidate, so a new height appears at the next draw.
        this.reachedHeight = height;
    }

    public void setUnreachedBarHeight(float height) {
        this.unreachedHeight = height;
    }

    public void setMax(int maxProgress) {
        // Values of zero or below are ignored, which keeps max positive for the divisions in the
        // layout and progress code.
        if (maxProgress > 0) {
            this.max = maxProgress;
            invalidate();
        }
    }

    public void setSuffix(String suffix) {
        // Null is stored as an empty string so the label concatenation never prints "null".
        if (suffix == null) {
            this.suffix = "";
        } else {
            this.suffix = suffix;
        }
    }

    public void setPrefix(String prefix) {
        if (prefix == null) {
            this.prefix = "";
        } else {
            this.prefix = prefix;
        }
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The tag must be a ProgressTask. Polling restarts right away and reads the task's state.
        this.task = (ProgressTask) tag;
        restartPolling();
    }

    public void setProgress(int progress) {
        // Values outside 0..max are dropped silently, and progress stays as it was.
        if (progress <= getMax() && progress >= 0) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setProgressTextVisibility(TextVisibility visibility) {
        showText = visibility == TextVisibility.Visible;
        invalidate();
    }

    public boolean getProgressTextVisibility () {
        return showText;
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {

    }

    public static class ProgressHandler extends Handler {

        /**
         * Held weakly so that queued messages do not keep a discarded view alive.
         */
        public final WeakReference<NumberProgressBar> viewRef;

        public ProgressHandler(NumberProgressBar view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            NumberProgressBar view = viewRef.get();
            // Messages for a collected or detached view are dropped.
            if (view != null && view.getWindowToken() != null) {
                // Any state other than 5 goes back through restartPolling, which interrupts the
                // poller and reacts to the new state. In state 5 progress is simply refreshed from
                // the byte counts.
                if(view.task.getState() != 5) {
                    view.restartPolling();
                } else {
                    view.setProgress(view.getProgressNumber());
                }
            }
        }
    }

    public final void startPolling() {
        // Only one poller runs at a time, so the old one is interrupted before its replacement
        // starts.
        if (pollThread != null) {
            pollThread.interrupt();
        }
        pollThread = new PollThread();
        // Created on the calling thread's Looper, so its messages are handled there.
        if (handler == null) {
            handler = new ProgressHandler(this);
        }
        pollThread.start();
    }

    public final void restartPolling() {
        if (pollThread != null) {
            // Interruption ends the old poller at its next sleep. syncProgress then decides
            // whether a new one starts.
            pollThread.interrupt();
            pollThread = null;
        }
        syncProgress();
    }

    public final void syncProgress() {
        // Requires task to be set. State 6 takes one reading without polling, and states other
        // than 5 and 6 show a full bar.
        if(task.getState() == 6) {
            setProgress(getProgressNumber());
        } else if(task.getState() == 5) {
            // task still in progress: keep polling it
            setProgress(getProgressNumber());
            // Each call here starts a fresh poller, which drives later updates through the
            // handler.
            startPolling();
            setVisibility(View.VISIBLE);
        } else {
            // Any other state is shown as complete by filling the bar to max.
            setProgress(getMax());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A bar shown again follows its task again.
        if (task != null) {
            restartPolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler drops messages for a detached bar, so nothing else would stop the poller.
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs off the main thread and only sends empty messages. All view changes happen in
     * ProgressHandler.
     */
    public class PollThread extends Thread {
        @Override
        public void run() {
            try {
                // poll every 500 ms until the task reaches state 4, then send a final update
                while (task.getState() != 4) {
                    // The message code is not checked by the handler. Every message triggers the
                    // same state check.
                    handler.sendEmptyMessage(1);
                    Thread.sleep(500);
                }
                handler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
