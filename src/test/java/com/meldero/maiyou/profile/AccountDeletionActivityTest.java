/*
 * Runs AccountDeletionActivity against a LocalApi stub that serves a masked phone in every test,
 * with each test adding its own deletion-status and action answers. open builds the screen and
 * waits until the status line shows the expected prefix, which marks the status load as done.
 * confirmLatestDialog presses the positive button of the newest dialog, because both submitting
 * and withdrawing ask for confirmation first. Requests are checked as the recorded "METHOD path
 * body" strings.
 */
package com.meldero.maiyou.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.meldero.maiyou.testing.LocalApi;
import com.tencent.qcloud.tuikit.timcommon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Account deletion: status, sending the code, submitting, and withdrawing a pending request. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionActivityTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        // The masked phone is shared by all tests; the first test checks that the phone hint ends
        // with it.
        api.ok("/api/v1/auth/phone", "{\"displayPhone\":\"138****0000\"}");
    }

    @After
    public void stopApi() {
        api.close();
    }

    private static AccountDeletionActivity open(String status) throws InterruptedException {
        AccountDeletionActivity activity = Robolectric.buildActivity(AccountDeletionActivity.class).setup().get();
        // Only a prefix is compared, because the pending status line goes on with the date and the
        // remaining days.
        LocalApi.await(() -> activity.statusText.getText().toString().startsWith(status));
        return activity;
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Presses the positive button by its view ID, so a dialog must have been shown before this
        // is called.
        dialog.findViewById(R.id.dialog_positive).performClick();
    }

    private boolean requested(String request) {
        // Matching by prefix lets a caller give only method and path, or include the body as well.
        return api.requests.stream().anyMatch(r -> r.startsWith(request));
    }

    @Test
    public void aCodeIsSentAndTheRequestSubmitted() throws Exception {
        api.ok("/api/v1/auth/deletion-status", "{\"pending\":false}");
        // The send-code answer is "null"; the test checks only that the request went out.
        api.ok("/api/v1/auth/send-deletion-code", "null");
        api.ok("/api/v1/auth/request-deletion",
                "{\"scheduledDeleteTime\":\"2027-01-01T10:00:00\",\"coolingOffDays\":15}");
        AccountDeletionActivity activity = open("您当前没有待处理的注销申请");
        LocalApi.await(() -> activity.phoneHintText.getText().toString().endsWith("138****0000"));
        assertEquals(View.GONE, activity.cancelButton.getVisibility());

        activity.sendCodeButton.performClick();
        // A non-null countDownTimer shows that the send succeeded and the countdown started.
        LocalApi.await(() -> activity.countDownTimer != null);
        // The send carries an empty JSON object as its body.
        assertTrue(requested("POST /api/v1/auth/send-deletion-code {}"));

        activity.codeInput.setText("123456");
        activity.reasonInput.setText("bye");
        activity.submitButton.performClick();
        confirmLatestDialog();
        LocalApi.await(() -> requested("POST /api/v1/auth/request-deletion"));
        // The submitted body holds the typed code and reason as JSON string fields.
        assertTrue(api.requests.stream().anyMatch(r -> r.startsWith("POST /api/v1/auth/request-deletion")
                && r.contains("\"code\":\"123456\"") && r.contains("\"reason\":\"bye\"")));
        // The result dialog shows the scheduled time with the ISO "T" replaced by a space; await
        // repeats the check until the dialog holds that text.
        LocalApi.await(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
            return message != null && message.getText().toString().contains("计划删除时间：2027-01-01 10:00:00");
        });
    }

    @Test
    public void aPendingRequestLocksTheFormAndCanBeWithdrawn() throws Exception {
        api.ok("/api/v1/auth/deletion-status",
                "{\"pending\":true,\"requestId\":42,\"scheduledDeleteTime\":\"2027-01-01T10:00:00\",\"remainingDays\":9}");
        api.ok("/api/v1/auth/cancel-deletion", "null");
        AccountDeletionActivity activity = open("您已提交账号注销申请");
        // A pending request fills the status line with its scheduled time and remaining days, and
        // disables both the submit button and the code field.
        assertTrue(activity.statusText.getText().toString().contains("2027-01-01 10:00:00"));
        assertTrue(activity.statusText.getText().toString().contains("剩余天数：9天"));
        assertFalse(activity.submitButton.isEnabled());
        assertFalse(activity.codeInput.isEnabled());

        activity.cancelButton.performClick();
        confirmLatestDialog();
        // The numeric requestId 42 from the status goes back as the JSON string "42".
        LocalApi.await(() -> requested("POST /api/v1/auth/cancel-deletion {\"requestId\":\"42\"}"));
    }

    @Test
    public void anEmptyCodeIsNotSubmitted() throws Exception {
        api.ok("/api/v1/auth/deletion-status", "{\"pending\":false}");
        AccountDeletionActivity activity = open("您当前没有待处理的注销申请");
        Dialog before = ShadowDialog.getLatestDialog();
        activity.submitButton.performClick();
        // With no code typed, submitting opens no confirmation dialog, so the latest dialog is
        // still the same object as before.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
