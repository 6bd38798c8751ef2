/*
 * Opens AccountSecurityActivity against a new LocalApi in each test and checks how the phone row
 * follows the answer to GET /api/v1/auth/phone. A success shows the server's display string. A
 * failure shows the failure text and leaves no loading dialog up.
 */
package com.meldero.maiyou.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ViewIds;

/** Account and security: the bound phone from GET /api/v1/auth/phone, and the deletion row. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    @Test
    public void showsTheServersPhoneAndOpensDeletion() throws Exception {
        api.ok("/api/v1/auth/phone", "{\"countryCode\":\"+86\",\"displayPhone\":\"+86 138****0000\"}");
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // The text must equal displayPhone exactly, so the countryCode field is not put in front
        // of it a second time.
        LocalApi.await(() -> "+86 138****0000".equals(activity.phoneNumberText.getText().toString()));
        // A GET is recorded with an empty body, hence the trailing space.
        assertTrue(api.requests.contains("GET /api/v1/auth/phone "));

        activity.findViewById(ViewIds.account_deletion_item).performClick();
        assertEquals(AccountDeletionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFetchSaysSo() throws Exception {
        // Answers the phone request with status 500 and no body.
        api.answer("/api/v1/auth/phone", 500, "");
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        LocalApi.await(() -> "获取失败".equals(activity.phoneNumberText.getText().toString()));
        // A failed fetch must still dismiss the loading dialog.
        assertTrue(!activity.loadingDialog.isShowing());
    }
}
