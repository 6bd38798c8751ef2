package com.tencent.qcloud.tuikit.tuichat.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Covers its parent with the viewer's name and id, tiled at a slant; it takes no touches. */
public class WatermarkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public WatermarkView(Context context) {
        this(context, null);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(40, 0, 0, 0));
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        setClickable(false);
        setFocusable(false);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the name card, else the nickname, followed by the user id. */
    public void setWatermarkInfo(String userId, String nickName, String nameCard) {
        String name = !TextUtils.isEmpty(nameCard) ? nameCard : nickName;
        String id = userId == null ? "" : userId;
        text = TextUtils.isEmpty(name) ? id : name + " " + id;
        invalidate();
    }

    public String getWatermarkText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text) || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float textWidth = paint.measureText(text);
        float stepX = textWidth + 80 * getResources().getDisplayMetrics().density;
        float stepY = 120 * getResources().getDisplayMetrics().density;
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        int size = Math.max(getWidth(), getHeight());
        for (float y = -size; y < size * 2; y += stepY) {
            for (float x = -size; x < size * 2; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }
}
