/*
 * Checks that NotificationSettingsActivity shows the receive option stored in the IM SDK and
 * writes each change back to it. storedOption reads that option straight from the SDK, so the
 * tests compare the screen with the SDK's state rather than with the screen's own fields. Some
 * tests store an option first and then open the screen to see it displayed. Others change a switch
 * or picker and wait for the SDK value to follow. A window is stored as a start hour and minute
 * plus a duration in seconds, and the end time shown is derived from both.
 */
package com.meldero.maiyou.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.ViewIds;

/** Notification settings: the stored receive option is shown, and a switch or picker change is stored. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

    /**
     * Returns null when the SDK reports an error, since onError leaves the slot unset.
     */
    private static V2TIMReceiveMessageOptInfo storedOption() {
        V2TIMReceiveMessageOptInfo[] got = new V2TIMReceiveMessageOptInfo[1];
        V2TIMManager.getMessageManager().getAllReceiveMessageOpt(new V2TIMValueCallback<V2TIMReceiveMessageOptInfo>() {
            @Override
            public void onSuccess(V2TIMReceiveMessageOptInfo info) {
                got[0] = info;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Idling the main looper lets a callback posted there run before got[0] is read.
        ShadowLooper.idleMainLooper();
        return got[0];
    }

    @Test
    public void turningNotificationsOffMutesTheWholeDayAndTheWindowIsShownAgain() throws Exception {
        TUILogin.login(RuntimeEnvironment.getApplication(), 1400000001, "alice", "sig", null, null);
        LocalApi.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        // Waits until receiveOptLoaded reads false before touching the switches.
        LocalApi.await(() -> !screen.receiveOptLoaded);
        screen.messageNotificationSwitch.setChecked(false);
        // Switching notifications off stores option value 2 with a duration of 86400 seconds (24
        // hours), which mutes the whole day, and hides the do-not-disturb switch.
        LocalApi.await(() -> storedOption().getAllReceiveMessageOpt() == 2);
        assertEquals(86400L, storedOption().getDuration());
        assertEquals(View.GONE, screen.dndSwitch.getVisibility());

        // A start of 08:15 with 5400 seconds (90 minutes) gives an end of 09:45 on the reopened
        // screen.
        V2TIMManager.getMessageManager().setAllReceiveMessageOpt(2, 8, 15, 0, 5400, null);
        NotificationSettingsActivity again = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        LocalApi.await(() -> !again.receiveOptLoaded);
        assertEquals("08:15", again.startTimeText.getText().toString());
        assertEquals("09:45", again.endTimeText.getText().toString());
        assertEquals(View.VISIBLE, again.dndContainer.getVisibility());
    }

    /** Opens notification settings from the settings page with a 22:00 window of 9 hours stored. */
    private static NotificationSettingsActivity openWithOvernightWindow() throws Exception {
        SettingsActivity settings = MainScreen.settings("ann");
        // Stored after the settings page opens but before the tap, so the notification screen
        // reads it when created: 22:00 plus 9 × 3600 seconds ends at 07:00 the next morning.
        V2TIMManager.getMessageManager().setAllReceiveMessageOpt(2, 22, 0, 0, 9 * 3600, null);
        settings.findViewById(ViewIds.notification_item).performClick();
        NotificationSettingsActivity screen = MainScreen.opened(settings, NotificationSettingsActivity.class);
        LocalApi.await(() -> !screen.receiveOptLoaded);
        return screen;
    }

    @Test
    public void anOvernightWindowEndsNextMorningAndAPickedEndIsAppliedAndStored() throws Exception {
        // try-with-resources closes this test's stub when the block ends, whether the test passes
        // or fails.
        try (LocalApi api = new LocalApi().ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}")) {
            NotificationSettingsActivity screen = openWithOvernightWindow();
            assertEquals("22:00", screen.startTimeText.getText().toString());
            assertEquals("07:00", screen.endTimeText.getText().toString());

            screen.findViewById(ViewIds.end_time_item).performClick();
            // The picker values are only set here; the confirm tap is what is expected to apply
            // them, close the dialog and store the option.
            Dialog picker = ShadowDialog.getLatestDialog();
            ((NumberPicker) picker.findViewById(ViewIds.hour_picker)).setValue(23);
            ((NumberPicker) picker.findViewById(ViewIds.minute_picker)).setValue(30);
            picker.findViewById(ViewIds.confirm_btn).performClick();
            assertFalse(picker.isShowing());
            assertEquals("23:30", screen.endTimeText.getText().toString());
            // From a 22:00 start, an end of 23:30 is 90 minutes later, so the stored duration
            // becomes 5400 seconds while the start hour stays 22.
            LocalApi.await(() -> storedOption().getDuration() == 90 * 60);
            assertEquals(22, storedOption().getStartHour());
        }
    }

    @Test
    public void turningAnOvernightWindowOffAndOnStoresItsNineHoursAgain() throws Exception {
        try (LocalApi api = new LocalApi().ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}")) {
            NotificationSettingsActivity screen = openWithOvernightWindow();
            assertEquals("07:00", screen.endTimeText.getText().toString());

            screen.dndSwitch.setChecked(false);
            // Turning do not disturb off stores option value 0.
            LocalApi.await(() -> storedOption().getAllReceiveMessageOpt() == 0);
            // Turning it back on must restore the full window: 32400 seconds, nine hours from
            // 22:00.
            screen.dndSwitch.setChecked(true);
            // No await here; idling the looper is enough for the store to finish before the reads.
            ShadowLooper.idleMainLooper();
            assertEquals(32400L, storedOption().getDuration());
            assertEquals(22, storedOption().getStartHour());
        }
    }
}
