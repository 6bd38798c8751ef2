/*
 * Robolectric check of the round's other-settings page, which takes its group from the
 * selected_group_id preference instead of an intent extra. Admin permission and the loaded reply
 * are stubbed first. The test flips the speed-round switch, sets the top cards per round through
 * the input dialog, and replaces the constraints with one rule through the constraint-rules page.
 * It then expects the saved POST body to carry every value and the page to hold no changes
 * afterwards.
 */
package com.meldero.maiyou.workbench.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.meldero.maiyou.testing.LocalApi;

import app.core.ConstraintItem;
import app.core.ViewIds;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The round's other rules: loaded for the selected group, a switch, the top cards per round and the constraint rules changed, and saved. */
@RunWith(RobolectricTestRunner.class)
public class RoundOtherSettingsActivityTest {
    private static final String SAVE = "/api/v1/workbench/group/round-other-settings/update";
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
    public void anAdminChangesTheRulesAndSavesThem() throws Exception {
        // commit writes the preference before the activity reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("workbench_prefs", Context.MODE_PRIVATE)
                .edit().putString("selected_group_id", "ro-g1").commit();
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        api.ok("/api/v1/workbench/group/round-other-settings",
                "{\"enableSpeedRound\":false,\"enableTaskRound\":true,\"topCardPerRound\":2,\"constraints\":[]}");
        api.ok(SAVE, "null");
        // No extras are passed; the group comes only from the preference.
        RoundOtherSettingsActivity activity = Robolectric.buildActivity(RoundOtherSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoundOtherSettingsActivity.class)).setup().get();
        // The checked task switch shows the load reply was applied, and editable shows the admin
        // reply was.
        LocalApi.await(() -> activity.taskRoundSwitch.isChecked() && activity.editable);
        assertEquals("2", activity.topCardPerRoundInput.getText().toString());
        // Nothing differs from the loaded values yet.
        assertFalse(activity.saveButton.isEnabled());

        // The switch click alone is enough to enable save.
        activity.speedRoundSwitch.performClick();
        assertTrue(activity.saveButton.isEnabled());

        activity.topCardPerRoundBar.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(ViewIds.input_edit_text)).setText("3");
        sheet.findViewById(ViewIds.confirm_btn).performClick();
        // The bar shows the typed number with a unit suffix.
        assertEquals("3个", activity.topCardPerRoundBar.getContent());

        activity.constraintRulesBar.performClick();
        ShadowActivity.IntentForResult rules = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ConstraintRulesActivity.class.getName(), rules.intent.getComponent().getClassName());
        // Edit permission is passed on to the rules page.
        assertTrue(rules.intent.getBooleanExtra("has_permission", false));
        ConstraintItem rule = new ConstraintItem();
        rule.setCardName("Gold");
        rule.setLimit(2);
        ArrayList<ConstraintItem> result = new ArrayList<>();
        result.add(rule);
        // A faked reply with one Gold rule of limit 2 replaces the empty loaded list.
        shadowOf(activity).receiveResult(rules.intent, Activity.RESULT_OK, new Intent().putExtra("constraints", result));
        // The bar's label counts the rules, one here.
        assertEquals("1条规则", activity.constraintRulesBar.getContent());

        activity.saveButton.performClick();
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST " + SAVE)));
        String body = api.requests.stream().filter(r -> r.startsWith("POST " + SAVE)).findFirst().get();
        // Every field is sent, the unchanged enableTaskRound included, and the rule is serialized
        // as cardName and limit.
        assertTrue(body, body.contains("\"groupId\":\"ro-g1\"") && body.contains("\"enableSpeedRound\":true")
                && body.contains("\"enableTaskRound\":true") && body.contains("\"topCardPerRound\":3")
                && body.contains("\"constraints\":[{\"cardName\":\"Gold\",\"limit\":2}]"));
        // After the save reply, save is disabled again and no change is pending.
        LocalApi.await(() -> !activity.saveButton.isEnabled() && !activity.hasUnsavedChanges());
    }
}
