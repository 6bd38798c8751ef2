/*
 * Opens the card log screen for member u1 of group g1 against a stubbed toptask-card-logs
 * endpoint. It checks that a GET is sent and that a non-empty reply shows the list and hides the
 * empty view. An empty reply must do the reverse. Each test starts its own LocalApi before it runs
 * and closes it after.
 */
package com.meldero.maiyou.workbench.toptask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** A member's top-task card log: fetched for the group and member, listed, or the empty view. */
@RunWith(RobolectricTestRunner.class)
public class ToptaskCardLogsActivityTest {
    private static final String PATH = "/api/v1/workbench/group/toptask-card-logs";
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    private static ToptaskCardLogsActivity open() {
        // Passes the same extras the editor's log button sends; the display name appears as the
        // member name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToptaskCardLogsActivity.class)
                .putExtra("groupId", "g1").putExtra("txAccount", "u1").putExtra("displayName", "Ann");
        return Robolectric.buildActivity(ToptaskCardLogsActivity.class, intent).setup().get();
    }

    @Test
    public void theMembersLogIsFetchedAndListed() throws Exception {
        api.ok(PATH, "{\"logs\":[{\"createdAt\":1700000000000,\"deltaQuantity\":3,"
                + "\"toptaskName\":\"Gold\",\"reason\":\"prize\",\"fromDisplayName\":\"Bob\"}]}");
        ToptaskCardLogsActivity activity = open();
        assertEquals("Ann", activity.memberName.getText().toString());
        // The adapter is set once the reply is handled, whether the logs are empty or not. Both
        // tests therefore wait on it before checking visibility.
        LocalApi.await(() -> activity.logsList.getAdapter() != null);
        // A recorded entry must equal this whole string, so the log GET is matched exactly rather
        // than by prefix.
        assertTrue(api.requests.contains("GET " + PATH + " "));
        // Checked as at least one item, not exactly one.
        assertTrue(activity.logsList.getAdapter().getItemCount() >= 1);
        assertEquals(View.VISIBLE, activity.logsList.getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void anEmptyLogShowsTheEmptyView() throws Exception {
        api.ok(PATH, "{\"logs\":[]}");
        ToptaskCardLogsActivity activity = open();
        LocalApi.await(() -> activity.logsList.getAdapter() != null);
        assertEquals(View.GONE, activity.logsList.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
