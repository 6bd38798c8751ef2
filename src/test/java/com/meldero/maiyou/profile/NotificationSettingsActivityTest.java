package com.meldero.maiyou.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.meldero.maiyou.testing.LocalApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Notification settings: the stored receive option is shown, and a switch change is stored. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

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
        ShadowLooper.idleMainLooper();
        return got[0];
    }

    @Test
    public void turningNotificationsOffMutesTheWholeDayAndTheWindowIsShownAgain() throws Exception {
        TUILogin.login(RuntimeEnvironment.getApplication(), 1400000001, "alice", "sig", null, null);
        LocalApi.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        LocalApi.await(() -> !screen.receiveOptLoaded);
        screen.messageNotificationSwitch.setChecked(false);
        LocalApi.await(() -> storedOption().getAllReceiveMessageOpt() == 2);
        assertEquals(86400L, storedOption().getDuration());
        assertEquals(View.GONE, screen.dndSwitch.getVisibility());

        V2TIMManager.getMessageManager().setAllReceiveMessageOpt(2, 8, 15, 0, 5400, null);
        NotificationSettingsActivity again = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        LocalApi.await(() -> !again.receiveOptLoaded);
        assertEquals("08:15", again.startTimeText.getText().toString());
        assertEquals("09:45", again.endTimeText.getText().toString());
        assertEquals(View.VISIBLE, again.dndContainer.getVisibility());
    }
}
