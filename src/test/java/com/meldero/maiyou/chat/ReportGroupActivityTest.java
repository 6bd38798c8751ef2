/*
 * Tests the group report page, opened directly with the group id and name extras the info page's
 * report row passes, against a LocalApi stub that is fresh for each test. Reasons are checked and
 * the detail filled through the activity's exposed views before submit is clicked. The post runs
 * asynchronously, so each test polls the activity's finishing state or the submit button's enabled
 * state before checking the logged request and the latest toast.
 */
package com.meldero.maiyou.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reporting a group from its info page: the chosen reasons and detail are posted to the report API. */
@RunWith(RobolectricTestRunner.class)
public class ReportGroupActivityTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** Opens the page with the extras the group info page's report row passes. */
    private static ReportGroupActivity open(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportGroupActivity.class)
                .putExtra("group_id", groupId).putExtra("group_name", "Night shift");
        return Robolectric.buildActivity(ReportGroupActivity.class, intent).setup().get();
    }

    @Test
    public void theChosenReasonsArePostedForTheGroupAndThePageCloses() throws Exception {
        // The report endpoint answers with a JSON null body, which this test treats as a
        // successful post.
        api.ok("/api/v1/report/group", "null");
        ReportGroupActivity activity = open("rg-1");
        CheckBox second = activity.checkBoxes.get(1);
        CheckBox last = activity.checkBoxes.get(activity.checkBoxes.size() - 1);
        // The second and the last checkbox are picked so the posted reasons show both labels
        // joined by a comma, in checkbox order.
        second.setChecked(true);
        last.setChecked(true);
        // The detail is padded with spaces; the posted detail is expected trimmed to "ads all
        // day".
        activity.detailInput.setText(" ads all day ");
        activity.submitButton.performClick();

        // The page finishes only after the post has succeeded, so this also waits for the
        // response.
        LocalApi.await(activity::isFinishing);
        String request = api.requests.stream().filter(r -> r.contains("/report/")).findFirst().get();
        assertTrue(request, request.startsWith("POST /api/v1/report/group "));
        assertTrue(request, request.contains("\"groupId\":\"rg-1\"") && request.contains("\"groupName\":\"Night shift\""));
        assertTrue(request, request.contains("\"reasons\":\"" + second.getText() + "," + last.getText() + "\""));
        assertTrue(request, request.contains("\"detail\":\"ads all day\""));
        assertEquals("举报已提交，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noReasonSendsNothingAndAFailedPostLetsTheUserRetry() throws Exception {
        ReportGroupActivity activity = open("rg-2");
        // With no reason checked, submit shows a toast and sends no request.
        activity.submitButton.performClick();
        assertEquals("请至少选择一个举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests.stream().noneMatch(r -> r.contains("/report/")));

        api.answer("/api/v1/report/group", 500, "");
        activity.checkBoxes.get(0).setChecked(true);
        activity.submitButton.performClick();
        // The button is disabled while the post is in flight, and enabled again after the 500
        // failure. The page stays open so the user can retry.
        assertFalse(activity.submitButton.isEnabled());
        LocalApi.await(() -> activity.submitButton.isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals("举报提交失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAGroupThePageCloses() {
        // A null group id makes the page close during setup, with a toast.
        assertTrue(open(null).isFinishing());
        assertEquals("群组ID为空", ShadowToast.getTextOfLatestToast());
    }
}
