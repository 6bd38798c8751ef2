/*
 * Draws a horizontal two-thumb slider over the range 0 to 24 and lets the user drag either thumb.
 * setupPaints turns dp sizes into pixels and builds the paints; onDraw maps values to x positions
 * through valueToX on a track inset by the thumb radius. onTouchEvent picks the thumb nearer the
 * touch on down, snaps moves to whole numbers and keeps start strictly below end. After each
 * accepted move it redraws and reports the rounded range to the listener.
 */
package com.meldero.maiyou.workbench.clockIn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.core.RangeChangeListener;

public class RangeSliderView extends View {

    /**
     * Stored as floats but set only to rounded values by touch; the defaults cover the full range.
     */
    public float startValue = 0;
    public float endValue = 24;
    public RangeChangeListener rangeListener;

    public Paint trackPaint;
    public Paint activePaint;
    public Paint thumbFillPaint;
    public Paint thumbStrokePaint;
    public Paint shadowPaint;
    public final RectF trackRect = new RectF();
    public final RectF activeRect = new RectF();

    /**
     * Pixel sizes computed once from dp in setupPaints.
     */
    public float trackHeight;
    public float thumbRadius;
    public float strokeWidth;

    /**
     * Which thumb the current gesture moves; set on down and cleared on up or cancel.
     */
    public boolean draggingStart = false;
    public boolean draggingEnd = false;
    /**
     * -1 means no gesture is being tracked.
     */
    public int activePointerId = -1;

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPaints();
    }

    public RangeSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupPaints();
    }

    public final void setupPaints() {
        // With a density of 2, the track is 12px high, the thumb radius 28px and the stroke 4px.
        float density = getResources().getDisplayMetrics().density;
        trackHeight = 6 * density;
        thumbRadius = 14 * density;
        strokeWidth = 2 * density;

        // Background track
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(0xFFE5E5E5);

        // Active track (between thumbs)
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(0xFF147AFF);

        // Thumb fill
        thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbFillPaint.setColor(0xFFFFFFFF);

        // Thumb stroke
        thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbStrokePaint.setColor(0xFF147AFF);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(strokeWidth);

        // Shadow
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(0x33000000);
    }

    public void setOnRangeChangeListener(RangeChangeListener listener) {
        this.rangeListener = listener;
    }

    public int getStartValue() {
        return Math.round(startValue);
    }

    public int getEndValue() {
        return Math.round(endValue);
    }

    /**
     * Insetting both track ends by the thumb radius keeps a thumb at 0 or 24 fully inside the
     * padded area.
     */
    private float getTrackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float getTrackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * Linear map, e.g. trackLeft 28 and width 480 put value 6 at 28 + 6/24*480 = 148; with zero or
     * negative width, before layout, every value maps to the left end.
     */
    public final float valueToX(float value) {
        float trackWidth = getTrackRight() - getTrackLeft();
        if (trackWidth <= 0) return getTrackLeft();
        return getTrackLeft() + (value - 0f) / (24f - 0f) * trackWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cy = getHeight() / 2f;
        float left = getTrackLeft();
        float right = getTrackRight();
        float trackTop = cy - trackHeight / 2f;
        float trackBottom = cy + trackHeight / 2f;

        // Draw background track
        trackRect.set(left, trackTop, right, trackBottom);
        canvas.drawRoundRect(trackRect, trackHeight / 2f, trackHeight / 2f, trackPaint);

        // Draw active track
        float startX = valueToX(startValue);
        float endX = valueToX(endValue);
        // The active bar spans only the gap between the two thumbs.
        activeRect.set(startX, trackTop, endX, trackBottom);
        canvas.drawRoundRect(activeRect, trackHeight / 2f, trackHeight / 2f, activePaint);

        // Draw start thumb
        float shadowOffsetY = 2f * density;
        // The shadow is drawn first, 2dp lower, so the white fill covers all of it except a rim at
        // the bottom.
        canvas.drawCircle(startX, cy + shadowOffsetY, thumbRadius, shadowPaint);
        canvas.drawCircle(startX, cy, thumbRadius, thumbFillPaint);
        // The stroke circle is shrunk by half the stroke width so the outline stays within
        // thumbRadius.
        canvas.drawCircle(startX, cy, thumbRadius - strokeWidth / 2f, thumbStrokePaint);

        // Draw end thumb
        canvas.drawCircle(endX, cy + shadowOffsetY, thumbRadius, shadowPaint);
        canvas.drawCircle(endX, cy, thumbRadius, thumbFillPaint);
        canvas.drawCircle(endX, cy, thumbRadius - strokeWidth / 2f, thumbStrokePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb diameter plus 16dp (88px at density 2), resolved against the
        // parent's constraint and then forced to an exact size.
        float minHeight = (thumbRadius * 2) + (16 * getResources().getDisplayMetrics().density);
        int h = MeasureSpec.makeMeasureSpec(resolveSize((int) minHeight, heightMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, h);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float touchX = event.getX();
                // Remembers the finger so later moves read the same pointer even if others join.
                activePointerId = event.getPointerId(0);
                float startX = valueToX(startValue);
                float endX = valueToX(endValue);

                float distStart = Math.abs(touchX - startX);
                float distEnd = Math.abs(touchX - endX);

                // A tie goes to the start thumb.
                if (distStart <= distEnd) {
                    draggingStart = true;
                    draggingEnd = false;
                } else {
                    draggingStart = false;
                    draggingEnd = true;
                }
                // Stops scrolling parents from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                // The tracked pointer is no longer in the event, so the move is ignored.
                if (pointerIndex < 0) return false;
                float touchX = event.getX(pointerIndex);

                float trackLeft = getTrackLeft();
                float trackRight = getTrackRight();
                float trackWidth = trackRight - trackLeft;
                float value;
                if (trackWidth <= 0) {
                    value = 0;
                } else {
                    // Clamped ratio, e.g. touchX 148 with left 28 and width 480 gives 0.25, i.e.
                    // value 6; touches past either end pin to 0 or 24.
                    float ratio = (touchX - trackLeft) / trackWidth;
                    ratio = Math.max(0f, Math.min(1f, ratio));
                    value = 0f + ratio * (24f - 0f);
                }
                value = Math.round(value);
                value = Math.max(0, Math.min(24, value));

                // Strict comparisons keep start below end, so the thumbs never meet or cross; a
                // rejected move is still consumed without redrawing.
                if (draggingStart && value < endValue) {
                    startValue = value;
                    invalidate();
                    if (rangeListener != null) rangeListener.onRangeChanged(Math.round(startValue), Math.round(endValue));
                } else if (draggingEnd && value > startValue) {
                    endValue = value;
                    invalidate();
                    if (rangeListener != null) rangeListener.onRangeChanged(Math.round(startValue), Math.round(endValue));
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                draggingStart = false;
                draggingEnd = false;
                activePointerId = -1;
                // Lets parents intercept touches again once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }

            default:
                return super.onTouchEvent(event);
        }
    }
}
