package app.core;

import com.meldero.maiyou.profile.NotificationSettingsActivity;

/**
 * Which end of the do-not-disturb range a time picker edits: mode 0 the end, any other mode the
 * start.
 */
public final class RangeState {
    public final NotificationSettingsActivity activity;
    public final int mode;

    public RangeState(NotificationSettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
