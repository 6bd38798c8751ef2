/*
 * Robolectric check that the round basic settings page, reached from the work bench hub rather
 * than built directly, shows each loaded value in its own row and sends each back in its own
 * field. Stubs for app config, admin permission, the settings load and the save are set before Im
 * and Workbench bring up round-g1. The round count is changed through the input dialog and the
 * round doc through the shared detail editor. The POST body is then checked for both edits and for
 * the untouched minutes.
 */
package com.meldero.maiyou.workbench.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.Workbench;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.core.ViewIds;

/**
 * The round basic settings of the group picked on the work bench: each row shows and sends its own
 * setting, the round doc is edited and the settings saved.
 */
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
    public void fromTheWorkBenchEachRowShowsAndSendsItsOwnSettingAndTheRoundDoc() throws Exception {
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        api.ok("/api/v1/workbench/group/round-basic-settings",
                "{\"startMinute\":5,\"fixedMinute\":10,\"roundCount\":4,\"roundDoc\":\"old\"}");
        api.ok(SAVE, "null");
        Im.ownerWithGroup("rae", "round-g1", "bob", "cid");
        // The basic settings card is clicked on the hub from Workbench.tool, and Workbench.next is
        // expected to give the page that click started.
        RoundSettingsActivity settings = Workbench.tool("rae", "round-g1", "round_settings");
        settings.basicSettingsCard.performClick();
        RoundBasicSettingsActivity activity = Workbench.next();
        // editable and roundDoc "old" show that both the permission reply and the settings reply
        // were applied.
        LocalApi.await(() -> activity.editable && "old".equals(activity.roundDoc));
        // The two minute values, 5 and 10, are shown inside a label, while the count is shown
        // bare.
        assertEquals("整点第5分钟", activity.roundStartMinuteBar.getContent());
        assertEquals("整点第10分钟", activity.roundFixedMinuteBar.getContent());
        assertEquals("4", activity.roundCountBar.getContent());

        activity.roundCountBar.performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(ViewIds.input_edit_text)).setText("6");
        count.findViewById(ViewIds.confirm_btn).performClick();
        assertEquals("6", activity.roundCountBar.getContent());

        activity.roundDocBar.performClick();
        ShadowActivity.IntentForResult doc = shadowOf(activity).getNextStartedActivityForResult();
        // The round doc reuses the bidding-hierarchy detail editor, with type round_doc and the
        // loaded text.
        assertEquals(BiddingHierarchyDetailActivity.class.getName(), doc.intent.getComponent().getClassName());
        assertEquals("round_doc", doc.intent.getStringExtra("type"));
        assertEquals("old", doc.intent.getStringExtra("data"));
        // The default is true, so only an explicit false passes.
        assertFalse(doc.intent.getBooleanExtra("read_only", true));

        // The reply's type round_doc tells the page which value "new" replaces.
        shadowOf(activity).receiveResult(doc.intent, Activity.RESULT_OK,
                new Intent().putExtra("type", "round_doc").putExtra("data", "new"));
        activity.saveButton.performClick();
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST " + SAVE)));
        String body = api.requests.stream().filter(r -> r.startsWith("POST " + SAVE)).findFirst().get();
        // Start and fixed minutes stay at 5 and 10, while roundCount is 6 and roundDoc is "new",
        // so each row writes only its own field.
        assertTrue(body, body.contains("\"groupId\":\"round-g1\"") && body.contains("\"startMinute\":5")
                && body.contains("\"fixedMinute\":10") && body.contains("\"roundCount\":6")
                && body.contains("\"roundDoc\":\"new\""));
    }
}
