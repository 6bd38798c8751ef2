package app.core;

import android.widget.TextView;

/**
 * Shows a member's status: the name in the status colour, and the status label with its text.
 */
public final class ViewHelper {
    public static void applyStatus(TextView nameText, int nameColor, TextView statusText, int visibility, String status) {
        nameText.setTextColor(nameColor);
        statusText.setVisibility(visibility);
        statusText.setText(status);
    }
}
