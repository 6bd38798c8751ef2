package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One day cell of the statistics calendar. dayNumber 0 is a blank cell. The ends of the selected
 * range are drawn as filled circles, the days between them on a light band; disabled days are
 * grey.
 */
public final class CalendarDay extends View {
    public int dayNumber;
    public boolean isStart;
    public boolean isEnd;
    public boolean inRange;
    public boolean isMultiDay;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarDay(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (dayNumber == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.8f;
        boolean end = isStart || isEnd;
        if (inRange || (end && isMultiDay)) {
            // The band runs through the cell, and from the centre outwards at either end.
            paint.setColor(0xFFE6F0FF);
            float left = isStart ? cx : 0;
            float right = isEnd ? cx : getWidth();
            if (inRange || left < right) {
                canvas.drawRect(left, cy - radius, right, cy + radius, paint);
            }
        }
        if (end) {
            paint.setColor(0xFF2F7BFF);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        paint.setColor(end ? 0xFFFFFFFF : isEnabled() ? 0xFF333333 : 0xFFCCCCCC);
        canvas.drawText(String.valueOf(dayNumber), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
