/*
 * Drives the round statistics settings screen against a local stub API. Each test stubs the admin
 * check, the settings fetch and the save endpoint, and stores a selected group id in shared
 * preferences. It then opens the activity, replaces the report gifts with the gifts screen's
 * result and saves. startApi gives each test a fresh LocalApi and stopApi closes it, so stubs and
 * recorded requests never carry over from one test to the next.
 */
package com.meldero.maiyou.workbench.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** The round statistics settings: loaded for the selected group, gifts edited, saved. */
@RunWith(RobolectricTestRunner.class)
public class RoundStatisticsSettingsActivityTest {
    /**
     * SAVE is used twice: to stub the update endpoint, and to find the POST for it among the
     * recorded requests.
     */
    private static final String SAVE = "/api/v1/workbench/group/round-statistics-settings/update";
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
    public void anAdminChangesTheReportGiftsAndSavesThem() throws Exception {
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        api.ok("/api/v1/workbench/group/round-statistics-settings",
                "{\"durationLimitInMinutes\":15,\"reportGifts\":[\"Rose\"]}");
        api.ok(SAVE, "null");
        // The activity takes its group from the "selected_group_id" preference. commit() writes it
        // synchronously, so the value is there before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("workbench_prefs", Context.MODE_PRIVATE)
                .edit().putString("selected_group_id", "g1").commit();
        RoundStatisticsSettingsActivity activity =
                Robolectric.buildActivity(RoundStatisticsSettingsActivity.class).setup().get();
        // Waits for both replies: editable comes from the permission reply, and "1个礼物" from the
        // settings reply with its single gift.
        LocalApi.await(() -> activity.editable && "1个礼物".equals(activity.reportGiftsBar.getContent()));
        assertEquals("15分钟", activity.leaveTimeBar.getContent());

        activity.reportGiftsBar.performClick();
        ShadowActivity.IntentForResult gifts = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ReportGiftsActivity.class.getName(), gifts.intent.getComponent().getClassName());
        assertEquals(Arrays.asList("Rose"), gifts.intent.getStringArrayListExtra("gifts"));
        assertTrue(gifts.intent.getBooleanExtra("has_permission", false));

        // Stands in for the gifts screen returning RESULT_OK with two gifts. The bar then reads
        // "2个礼物", and the save button turns on because the settings now differ from what was
        // loaded.
        shadowOf(activity).receiveResult(gifts.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("gifts", new ArrayList<>(Arrays.asList("Rose", "Car"))));
        assertEquals("2个礼物", activity.reportGiftsBar.getContent());
        assertTrue(activity.saveButton.isEnabled());

        activity.saveButton.performClick();
        LocalApi.await(() -> !activity.hasUnsavedChanges());
        // Recorded requests begin with the method and path. The body is checked by substring for
        // the group id taken from preferences and for the edited gifts in their order.
        String body = api.requests.stream().filter(r -> r.startsWith("POST " + SAVE)).findFirst().get();
        assertTrue(body, body.contains("\"groupId\":\"g1\"") && body.contains("\"reportGifts\":[\"Rose\",\"Car\"]"));
    }
}
