package com.meldero.maiyou.workbench.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The round basic settings of the selected group: the round doc edited and the settings saved. */
@RunWith(RobolectricTestRunner.class)
public class RoundBasicSettingsActivityTest {
    private static final String SAVE = "/api/v1/workbench/group/round-basic-settings/update";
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
    public void anAdminEditsTheRoundDocAndSavesTheSettings() throws Exception {
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        api.ok("/api/v1/workbench/group/round-basic-settings", "{\"startMinute\":5,\"roundDoc\":\"old\"}");
        api.ok(SAVE, "null");
        RuntimeEnvironment.getApplication().getSharedPreferences("workbench_prefs", Context.MODE_PRIVATE)
                .edit().putString("selected_group_id", "g1").commit();
        RoundBasicSettingsActivity activity =
                Robolectric.buildActivity(RoundBasicSettingsActivity.class).setup().get();
        LocalApi.await(() -> activity.editable && "old".equals(activity.roundDoc));

        activity.roundDocBar.performClick();
        ShadowActivity.IntentForResult doc = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BiddingHierarchyDetailActivity.class.getName(), doc.intent.getComponent().getClassName());
        assertEquals("round_doc", doc.intent.getStringExtra("type"));
        assertEquals("old", doc.intent.getStringExtra("data"));
        assertFalse(doc.intent.getBooleanExtra("read_only", true));

        shadowOf(activity).receiveResult(doc.intent, Activity.RESULT_OK,
                new Intent().putExtra("type", "round_doc").putExtra("data", "new"));
        activity.saveButton.performClick();
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST " + SAVE)));
        String body = api.requests.stream().filter(r -> r.startsWith("POST " + SAVE)).findFirst().get();
        assertTrue(body, body.contains("\"groupId\":\"g1\"") && body.contains("\"startMinute\":5")
                && body.contains("\"roundDoc\":\"new\""));
    }
}
