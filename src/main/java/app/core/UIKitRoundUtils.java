package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws a run of rows as one white card: the first row gets the rounded top corners, the last the
 * rounded bottom corners.
 */
public final class UIKitRoundUtils {
    public static void applyGroup(View... rows) {
        if (rows.length == 0) {
            return;
        }
        float radius = rows[0].getResources().getDisplayMetrics().density * 12f;
        for (int i = 0; i < rows.length; i++) {
            float top = i == 0 ? radius : 0f;
            float bottom = i == rows.length - 1 ? radius : 0f;
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFFFFFFF);
            background.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
            rows[i].setBackground(background);
        }
    }
}
