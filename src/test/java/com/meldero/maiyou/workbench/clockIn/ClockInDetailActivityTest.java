/*
 * These tests open the clock-in round screen for group g1 and round 3, with the local API
 * answering the admin-permission and clock-in-detail paths. For an admin, the round's hosts are
 * listed and the edit-hosts button opens the editor with the group and round. An OK result from
 * the editor loads the round again, counted through GET entries in the request log. A non-admin
 * gets no edit buttons and a failed load closes the page. A missing round number closes it during
 * create.
 */
package com.meldero.maiyou.workbench.clockIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** One clock-in round: its hosts shown, an admin's edit buttons, an editor opened and the round reloaded. */
@RunWith(RobolectricTestRunner.class)
public class ClockInDetailActivityTest {
    private static final String DETAIL = "/api/v1/workbench/group/clock-in-detail";
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    private static ClockInDetailActivity open() {
        // The third test leaves out roundNum to cover the missing case.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockInDetailActivity.class)
                .putExtra("groupId", "g1").putExtra("roundNum", 3);
        return Robolectric.buildActivity(ClockInDetailActivity.class, intent).setup().get();
    }

    /**
     * Counting only GET entries for the detail path isolates the reload from the permission
     * request.
     */
    private long detailRequests() {
        return api.requests.stream().filter(r -> r.startsWith("GET " + DETAIL + " ")).count();
    }

    @Test
    public void anAdminSeesTheRoundEditsItsHostsAndTheRoundReloads() throws Exception {
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        // The host account carries a prefix that the displayed host name drops, as the check on
        // "Ann" shows.
        api.ok(DETAIL, "{\"startHour\":20,\"endHour\":22,\"hostTxAccounts\":[\"[[mock]]Ann\"]}");
        ClockInDetailActivity activity = open();

        // The row and the admin button appear after separate requests, so the test waits for both.
        LocalApi.await(() -> activity.hostsList.getChildCount() == 1
                && activity.editHostsButton.getVisibility() == View.VISIBLE);
        assertEquals("Ann", activity.hostItems.get(0).name);
        assertEquals(View.GONE, activity.hostsEmptyText.getVisibility());
        // The answer lists no singers, so the singers' empty text shows.
        assertEquals(View.VISIBLE, activity.singersEmptyText.getVisibility());

        activity.editHostsButton.performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditHostsActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("g1", next.intent.getStringExtra("groupId"));
        assertEquals(3, next.intent.getIntExtra("roundNum", -1));

        long before = detailRequests();
        // An OK result with no data is enough to load the round again.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        // Exactly one more detail request marks the reload.
        LocalApi.await(() -> detailRequests() == before + 1);
    }

    @Test
    public void aMemberWithoutPermissionHasNoEditButtonsAndAFailedLoadCloses() throws Exception {
        // Both admin flags are false, and the detail load fails with HTTP 500.
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":false,\"globalAdmin\":false}");
        api.answer(DETAIL, 500, "");
        ClockInDetailActivity activity = open();
        // The failed load finishes the page, and the edit buttons stay hidden.
        LocalApi.await(() -> activity.isFinishing() && activity.editHostsButton.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.editGiftsButton.getVisibility());
    }

    @Test
    public void withoutARoundThePageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockInDetailActivity.class)
                .putExtra("groupId", "g1");
        // Only create() is run, so the page finishes in onCreate when the round number is absent.
        assertTrue(Robolectric.buildActivity(ClockInDetailActivity.class, intent).create().get().isFinishing());
    }
}
