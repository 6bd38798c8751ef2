/*
 * Drives ClockInRecordsActivity under Robolectric against a LocalApi that answers each stubbed
 * path with canned JSON and records every request as a "METHOD path" string. A fresh LocalApi is
 * built before each test and closed after it, so stubs and recorded requests never carry over
 * between tests. The first test follows a group's day from fetching the records, through the row
 * and its host avatars, to the detail sheet and the intent that opens the round's editor. The
 * second checks that an intent without a groupId ends the page.
 */
package com.meldero.maiyou.workbench.clockIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.ViewIds;

/** The group's clock-in rounds of a day: fetched from the server, listed with their hosts, and opened in detail. */
@RunWith(RobolectricTestRunner.class)
public class ClockInRecordsActivityTest {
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
    public void theDaysRoundsAreListedWithTheirHostsAndARoundOpensItsDetail() throws Exception {
        // Hours 20 and 22 must come out as "20:00-22:00" in the row, and the host account keeps
        // its "[[mock]]" prefix here while the host view shows only "Ann".
        api.ok("/api/v1/workbench/group/clock-in-records", "{\"clockInRecords\":[{\"roundNum\":3,"
                + "\"startHour\":20,\"endHour\":22,\"hostTxAccounts\":[\"[[mock]]Ann\"]}]}");
        api.ok("/api/v1/workbench/group/clock-in-detail-text", "{\"clockInDetailText\":\"Round 3: Ann\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockInRecordsActivity.class)
                .putExtra("groupId", "g1");
        ClockInRecordsActivity activity =
                Robolectric.buildActivity(ClockInRecordsActivity.class, intent).setup().get();

        // Records load asynchronously, so the list is polled until a first row exists before any
        // row is read.
        LocalApi.await(() -> activity.clockInList.getChildCount() > 0);
        assertTrue(api.requests.stream().anyMatch(r ->
                r.startsWith("GET /api/v1/workbench/group/clock-in-records")));
        View row = activity.clockInList.getChildAt(0);
        assertEquals("20:00-22:00", ((TextView) row.findViewById(ViewIds.time_range_text)).getText().toString());
        RecyclerView hosts = row.findViewById(ViewIds.host_avatar_container);
        // The hosts are a separate RecyclerView inside the row, filled on their own, so they need
        // their own wait.
        LocalApi.await(() -> hosts.getChildCount() > 0);
        View host = hosts.getChildAt(0);
        assertEquals("Ann", ((TextView) host.findViewById(ViewIds.member_name)).getText().toString());
        assertEquals("主持", ((TextView) host.findViewById(ViewIds.member_badge)).getText().toString());
        // A positive height together with isShown proves the avatar was laid out on screen and not
        // just bound.
        assertTrue(host.isShown() && host.getHeight() > 0);

        row.performClick();
        // The sheet is reached through the latest dialog; getRootView climbs from the content view
        // to the whole sheet so the edit button can also be found.
        View sheet = ShadowDialog.getLatestDialog().findViewById(ViewIds.detail_content).getRootView();
        TextView content = sheet.findViewById(ViewIds.detail_content);
        // The detail text comes from the second stub only after the sheet opens, so it is awaited,
        // not read at once.
        LocalApi.await(() -> "Round 3: Ann".contentEquals(content.getText()));

        sheet.findViewById(ViewIds.edit_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClockInDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("groupId"));
        // Default 0 in getIntExtra means a round number lost between the record and the intent
        // would fail here instead of passing quietly.
        assertEquals(3, next.getIntExtra("roundNum", 0));
    }

    @Test
    public void withoutAGroupThePageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockInRecordsActivity.class);
        // A page that finishes in onCreate is destroyed without being resumed, so only create runs.
        assertTrue(Robolectric.buildActivity(ClockInRecordsActivity.class, intent).create().get().isFinishing());
    }
}
