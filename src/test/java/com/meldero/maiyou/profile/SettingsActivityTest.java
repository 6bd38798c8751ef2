/*
 * Checks the settings screen's navigation and its log-out under Robolectric. The first test needs
 * no server or login. It clicks each row in turn and reads the next started activity, pairing the
 * two arrays by index. The second test starts a local server that answers the app config and
 * logout calls, and reaches settings through the main screen as a logged-in user. It then confirms
 * the log-out dialog and checks both logins, the login screen and the server call.
 */
package com.meldero.maiyou.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.ViewIds;

/** The settings screen: each row opens its screen, back closes the page, log out ends both logins. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachRowOpensItsScreenAndBackCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // rows and screens run in parallel: rows[i] must open screens[i], so a new row needs its
        // screen at the same index.
        int[] rows = {ViewIds.notification_item, ViewIds.privacy_item, ViewIds.about_us_item,
                ViewIds.account_security_item, ViewIds.chat_item};
        Class<?>[] screens = {NotificationSettingsActivity.class, PrivacySettingsActivity.class,
                AboutIMActivity.class, AccountSecurityActivity.class, ChatSettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(),
                    shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        settings.findViewById(ViewIds.back_button).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logOutEndsTheImLoginAndTheServerSessionAndOpensLogin() throws Exception {
        // The config answer supplies the SDK app id that the login uses; try-with-resources closes
        // the server even when an assertion fails.
        try (LocalApi api = new LocalApi().ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}")) {
            api.ok("/api/v1/auth/logout", "null");
            SettingsActivity settings = MainScreen.settings("ann");
            settings.findViewById(ViewIds.logout_btn).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LocalApi.await(settings::isFinishing);
            assertNull(V2TIMManager.getInstance().getLoginUser());
            assertNull(TUILogin.getLoginUser());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            // The logout request can reach the server after the screen finishes, so it is awaited
            // last instead of checked at once.
            LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST /api/v1/auth/logout")));
        }
    }
}
