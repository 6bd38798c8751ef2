/*
 * Drives ReportUserActivity under Robolectric against a LocalApi created before each test and
 * closed after it, so each test sets its own answers for the report path. Tests open the page with
 * a user id and nickname extra, tick reason checkboxes, type a detail and click submit. They then
 * inspect the recorded requests, the latest toast and whether the page is finishing. The last test
 * reaches the page from a profile row instead, through helpers of CommonGroupListActivityTest.
 */
package com.meldero.maiyou.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reporting a user from their profile: the chosen reasons and detail are posted to the report API. */
@RunWith(RobolectricTestRunner.class)
public class ReportUserActivityTest {
    /**
     * Shared by setup, teardown and the tests; api.requests holds each recorded request as a
     * string that starts with the method and path.
     */
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    /**
     * Builds the activity through its full setup lifecycle with user id u42 and nickname Ann, the
     * values the first test expects in the header texts.
     */
    private static ReportUserActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUserActivity.class)
                .putExtra("userId", "u42").putExtra("userNickname", "Ann");
        return Robolectric.buildActivity(ReportUserActivity.class, intent).setup().get();
    }

    @Test
    public void theChosenReasonsArePostedAndThePageCloses() throws Exception {
        // The body "null" is the success answer here; after it the page is expected to finish.
        api.ok("/api/v1/report/user", "null");
        ReportUserActivity activity = open();
        assertEquals("Ann", activity.userNicknameText.getText().toString());
        assertEquals("ID: u42", activity.userIdText.getText().toString());

        CheckBox first = activity.checkBoxes.get(0);
        CheckBox third = activity.checkBoxes.get(2);
        first.setChecked(true);
        third.setChecked(true);
        // The padded text checks trimming: " spam " must arrive as "spam".
        activity.detailInput.setText(" spam ");
        activity.submitButton.performClick();

        // The post runs after the click returns, so the assertions wait until the activity is
        // finishing.
        LocalApi.await(activity::isFinishing);
        // Other requests may be recorded as well, so the report request is picked by its path.
        String request = api.requests.stream().filter(r -> r.contains("/report/")).findFirst().get();
        assertTrue(request, request.startsWith("POST /api/v1/report/user "));
        assertTrue(request, request.contains("\"reportedTxAccount\":\"u42\""));
        // Reasons are the texts of the ticked boxes joined by a single comma in list order, with
        // no spaces: box 0's text, a comma, box 2's text.
        assertTrue(request, request.contains("\"reasons\":\"" + first.getText() + "," + third.getText() + "\""));
        assertTrue(request, request.contains("\"detail\":\"spam\""));
        assertEquals("举报已提交，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noReasonSendsNothingAndAFailedPostLetsTheUserRetry() throws Exception {
        ReportUserActivity activity = open();
        // No box is ticked, so the click must only toast and record no report request.
        activity.submitButton.performClick();
        assertEquals("请至少选择一个举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests.stream().noneMatch(r -> r.contains("/report/")));

        // From here on the report path answers 500 with an empty body.
        api.answer("/api/v1/report/user", 500, "");
        activity.checkBoxes.get(1).setChecked(true);
        activity.submitButton.performClick();
        // The button is disabled while the post is in flight and enabled again after the failure,
        // without finishing the page, so the user can retry.
        assertFalse(activity.submitButton.isEnabled());
        LocalApi.await(() -> activity.submitButton.isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals("举报提交失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfilesReportRowOpensTheReportOnThatUser() throws Exception {
        // Row 5 of Bob's profile, built by the other test class's helpers, is expected to be the
        // report row.
        CommonGroupListActivityTest.row(CommonGroupListActivityTest.openBobsProfile(api), 5).performClick();
        Intent intent = MainScreen.lastStarted();
        assertEquals(ReportUserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bob", intent.getStringExtra("userId"));
        // MainScreen.open builds the page from the started intent so its header can be checked for
        // Bob.
        ReportUserActivity page = MainScreen.open(intent);
        assertEquals("Bob", page.userNicknameText.getText().toString());
        assertEquals("ID: bob", page.userIdText.getText().toString());
    }
}
