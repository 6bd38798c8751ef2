/*
 * Robolectric checks of the bidding-hierarchy settings page, backed by a LocalApi whose load route
 * is stubbed in startApi with three fields. open starts the page for group g1 and waits until
 * bidding is loaded and its bar enabled; each test stubs admin permission before calling it. The
 * admin test sends the bar's data to the detail page and feeds back an edited value. It then
 * expects the POST body to keep the untouched field. The non-admin test expects save hidden and
 * the detail page opened read-only.
 */
package com.meldero.maiyou.workbench.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The group's bidding hierarchy: loaded, edited in the detail page and saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class BiddingHierarchySettingsActivityTest {
    private static final String LOAD = "/api/v1/workbench/group/bidding-hierarchy";
    private static final String SAVE = "/api/v1/workbench/group/bidding-hierarchy/update";
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        // Every test sees bidding "a", an empty cutIn and buy8 "c".
        api.ok(LOAD, "{\"bidding\":\"a\",\"cutIn\":\"\",\"buy8\":\"c\"}");
    }

    @After
    public void stopApi() {
        api.close();
    }

    private static BiddingHierarchySettingsActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingHierarchySettingsActivity.class)
                .putExtra("group_id", "g1");
        BiddingHierarchySettingsActivity activity =
                Robolectric.buildActivity(BiddingHierarchySettingsActivity.class, intent).setup().get();
        // bidding equal to "a" shows the load reply was applied, and the enabled bar is needed
        // before a click does anything.
        LocalApi.await(() -> "a".equals(activity.bidding) && activity.biddingBar.isEnabled());
        return activity;
    }

    @Test
    public void anAdminEditsTheBiddingDataAndSavesIt() throws Exception {
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        api.ok(SAVE, "null");
        BiddingHierarchySettingsActivity activity = open();
        LocalApi.await(() -> activity.modified);

        activity.biddingBar.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BiddingHierarchyDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The detail page gets the current bidding value. The lookup defaults read_only to true,
        // so only an explicit false passes.
        assertEquals("a", detail.intent.getStringExtra("data"));
        assertFalse(detail.intent.getBooleanExtra("read_only", true));

        // The reply's type "bidding" tells the page which field "a,b" replaces.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK,
                new Intent().putExtra("type", "bidding").putExtra("data", "a,b"));
        // Save is enabled once a field differs from the loaded values.
        assertTrue(activity.saveBtn.isEnabled());
        activity.saveBtn.performClick();
        // The request list is polled until the save POST appears.
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST " + SAVE)));
        String body = api.requests.stream().filter(r -> r.startsWith("POST " + SAVE)).findFirst().get();
        // buy8 "c" is sent unchanged alongside the edited bidding.
        assertTrue(body, body.contains("\"groupId\":\"g1\"") && body.contains("\"bidding\":\"a,b\"")
                && body.contains("\"buy8\":\"c\""));
        // Once the save reply is handled, the page reports no changes.
        LocalApi.await(() -> !activity.hasChanges());
    }

    @Test
    public void aNonAdminOnlyReadsTheData() throws Exception {
        // Both admin flags are false.
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":false,\"globalAdmin\":false}");
        BiddingHierarchySettingsActivity activity = open();
        LocalApi.await(() -> activity.saveBtn.getVisibility() == View.GONE);
        activity.biddingBar.performClick();
        // The lookup defaults to false, so this passes only when read_only is explicitly true.
        assertTrue(shadowOf(activity).getNextStartedActivityForResult().intent.getBooleanExtra("read_only", false));
    }
}
