package app.core;

import android.view.View;

/**
 * One row of the profile settings list; rows are ordered by descending weight.
 */
public final class ProfileSettingItem {
    public int weight;
    public View view;
}
