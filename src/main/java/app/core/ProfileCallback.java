/*
 * Puts a picked birthday, a long of digits, on the editor screen: stores it on the activity, shows
 * it with dashes, then saves the profile.
 */
package app.core;

import com.meldero.maiyou.profile.SelfDetailActivity;

/**
 * A birthday picked on the profile editor is shown and saved to the profile.
 */
public final class ProfileCallback implements BirthdayPickerCallback {
    public final SelfDetailActivity activity;
    public final int kind;

    public ProfileCallback(SelfDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onBirthdaySelected(long birthday) {
        activity.birthday = birthday;
        StringBuilder text = new StringBuilder(String.valueOf(birthday));
        // With eight or more digits, 19900512 becomes 1990-0512 and then 1990-05-12; shorter
        // values are shown without dashes.
        if (text.length() >= 8) {
            text.insert(4, "-");
            text.insert(7, "-");
        }
        activity.birthdayValue.setText(text.toString());
        activity.saveSelfInfo();
    }
}
