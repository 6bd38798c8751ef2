/*
 * Tests EditMicSlotClaimsActivity, where a round's singers each hold a mic-slot claim. The open
 * helper stubs the detail with Ann's one claim, a per-test round config and claim suggestions, and
 * the update, then starts the editor for round 4 and waits for the slot. savedBody clicks save,
 * waits for the page to finish with RESULT_OK and parses the first recorded update body. One test
 * adds bob from the picker and checks both claims in the body; the other edits Ann's claim through
 * the dialog and checks its type, value, label and task-passed flag.
 */
package com.meldero.maiyou.workbench.clockIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Switch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.core.MemberViewHolder3;
import app.core.SlotItem;
import app.core.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** A round's mic-slot claims: loaded, the singers picked from the group, a claim edited, and the claims saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class EditMicSlotClaimsActivityTest {
    /**
     * Recorded save request prefix; the body is what follows, trailing space included.
     */
    private static final String SAVE = "POST /api/v1/workbench/group/clock-in-detail/update ";
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    private EditMicSlotClaimsActivity open(String groupId, String roundConfig, String suggestions) throws Exception {
        Im.ownerWithGroup("owner", groupId, "bob");
        // Ann's claim is "8" at queue index 0, values the save must keep.
        api.ok("/api/v1/workbench/group/clock-in-detail", "{\"startHour\":20,\"endHour\":22,\"micSlotClaims\":"
                + "[{\"targetTxAccount\":\"[[mock]]Ann\",\"claim\":\"8\",\"claimType\":\"\u4e708\","
                + "\"displayClaim\":\"\u4e708\",\"onQueueIndex\":0}]}");
        api.ok("/api/v1/workbench/group/round-config", roundConfig);
        api.ok("/api/v1/workbench/group/claim-suggestions", suggestions);
        api.ok("/api/v1/workbench/group/clock-in-detail/update", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMicSlotClaimsActivity.class)
                .putExtra("groupId", groupId).putExtra("roundNum", 4);
        EditMicSlotClaimsActivity activity =
                Robolectric.buildActivity(EditMicSlotClaimsActivity.class, intent).setup().get();
        // The helper returns only after the one loaded slot exists.
        LocalApi.await(() -> activity.slots.size() == 1);
        return activity;
    }

    private JsonObject savedBody(EditMicSlotClaimsActivity activity) throws Exception {
        activity.saveButton.performClick();
        LocalApi.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String save = api.requests.stream().filter(r -> r.startsWith(SAVE)).findFirst().get();
        return JsonParser.parseString(save.substring(SAVE.length())).getAsJsonObject();
    }

    @Test
    public void pickedSingersJoinTheClaimsAndTheClaimsAreSaved() throws Exception {
        // Empty config and suggestions leave the editor on its defaults.
        EditMicSlotClaimsActivity activity = open("claims-g1", "{}", "{}");
        assertEquals("20:00-22:00", activity.timeRangeText.getText().toString());
        assertEquals("Ann", ((SlotItem) activity.slots.get(0)).name);
        assertFalse(activity.saveButton.isEnabled());

        activity.addSingerButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupMemberSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("claims-g1", pick.intent.getStringExtra("group_id"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Collections.singletonList("bob"))));
        LocalApi.await(() -> activity.slots.size() == 2);
        // Adding a singer is a change, so save becomes enabled.
        assertTrue(activity.saveButton.isEnabled());

        JsonObject body = savedBody(activity);
        assertEquals("claims-g1", body.get("groupId").getAsString());
        assertEquals(4, body.get("roundNum").getAsInt());
        JsonArray claims = body.getAsJsonArray("micSlotClaims");
        assertEquals(2, claims.size());
        JsonObject ann = claims.get(0).getAsJsonObject();
        assertEquals("[[mock]]Ann", ann.get("targetTxAccount").getAsString());
        assertEquals("8", ann.get("claim").getAsString());
        assertEquals(0, ann.get("onQueueIndex").getAsInt());
        JsonObject bob = claims.get(1).getAsJsonObject();
        assertEquals("bob", bob.get("targetTxAccount").getAsString());
        // A newly picked singer gets a default claim type and queue index -1, unlike Ann's loaded
        // 0.
        assertEquals("\u624b\u901f", bob.get("claimType").getAsString());
        assertEquals(-1, bob.get("onQueueIndex").getAsInt());
    }

    @Test
    public void anEditedClaimIsSavedWithItsTypeValueAndTaskResult() throws Exception {
        // This config turns on pass tasks and integer format, and the suggestions give one common
        // item and one task item.
        EditMicSlotClaimsActivity activity = open("claims-g2", "{\"enablePassTask\":true,\"enablePrintTaskWithIntegerFormat\":true}",
                "{\"commonItems\":{\"3\":3},\"taskItems\":{\"PK\":1}}");
        // Both the config flag and the suggestions arrive asynchronously and are needed by the
        // edit dialog, so the test waits for both.
        LocalApi.await(() -> activity.wholeNumbers && activity.suggestions != null);
        ((MemberViewHolder3) activity.singersList.findViewHolderForAdapterPosition(0)).editClaimButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) dialog.findViewById(ViewIds.claim_type_spinner)).setSelection(3);
        LocalApi.await(() -> true);
        AutoCompleteTextView input = dialog.findViewById(ViewIds.claim_input);
        assertEquals(2, input.getAdapter().getCount());
        assertEquals("PK", input.getAdapter().getItem(1));
        input.setText("3");
        ((Switch) dialog.findViewById(ViewIds.task_passed_switch)).setChecked(true);
        // The positive button commits the dialog's type, value and switch to Ann's slot.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalApi.await(() -> true);
        // The slot's label combines type, value "3" and the task-passed mark; the same text is
        // saved as displayClaim with taskPassedFlag true.
        assertEquals("\u4efb\u52a13(\u4efb\u52a1\u8fc7)", ((SlotItem) activity.slots.get(0)).label);
        assertTrue(activity.saveButton.isEnabled());

        JsonObject claim = savedBody(activity).getAsJsonArray("micSlotClaims").get(0).getAsJsonObject();
        assertEquals("\u4efb\u52a1", claim.get("claimType").getAsString());
        assertEquals("3", claim.get("claim").getAsString());
        assertEquals("\u4efb\u52a13(\u4efb\u52a1\u8fc7)", claim.get("displayClaim").getAsString());
        assertTrue(claim.get("taskPassedFlag").getAsBoolean());
    }
}
