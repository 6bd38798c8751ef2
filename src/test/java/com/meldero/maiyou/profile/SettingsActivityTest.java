package com.meldero.maiyou.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ViewIds;

/** The settings screen: each row opens its screen, back closes the page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachRowOpensItsScreenAndBackCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int[] rows = {ViewIds.notification_item, ViewIds.privacy_item, ViewIds.about_us_item,
                ViewIds.account_security_item, ViewIds.chat_item};
        Class<?>[] screens = {NotificationSettingsActivity.class, PrivacySettingsActivity.class,
                AboutIMActivity.class, AccountSecurityActivity.class, ChatSettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        settings.findViewById(ViewIds.back_button).performClick();
        assertTrue(settings.isFinishing());
    }
}
