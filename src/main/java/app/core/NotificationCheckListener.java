package app.core;

import android.view.View;
import android.widget.CompoundButton;

import com.meldero.maiyou.profile.NotificationSettingsActivity;

/**
 * Switches of the notification settings: 0 new-message notifications, 1 the do-not-disturb
 * window. Each change is applied to the IM receive option. Changes made while the stored option
 * is being shown (receiveOptLoaded) are not user changes and are ignored.
 */
public final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsActivity activity;
    public final int kind;

    public NotificationCheckListener(NotificationSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.receiveOptLoaded) {
            return;
        }
        if (kind == 0) {
            activity.setDndVisible(isChecked);
            activity.applyDoNotDisturb(isChecked, isChecked && activity.dndSwitch.isChecked());
        } else {
            activity.dndContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            activity.applyDoNotDisturb(true, isChecked);
        }
    }
}
