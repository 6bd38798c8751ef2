/*
 * Exercises EditGiftsActivity, first reached the way a user gets there: the work bench opens the
 * round's detail, whose edit-gifts button starts the editor. Gifts load grouped by sender, picked
 * members each get a new row, and each row's gift is chosen from the group's gift names with a
 * count, or the row is deleted. The save body is parsed with Gson and checked field by field. A
 * second test opens the editor directly and makes the update answer 500, checking that the screen
 * stays open with save enabled again.
 */
package com.meldero.maiyou.workbench.clockIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.Workbench;
import com.meldero.maiyou.widget.DropDownMenu;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.core.MemberInfo;
import app.core.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A round's gifts, reached from the work bench through the round's detail: loaded by sender, group
 * members picked as new senders, each given a gift from the group's gift names and a count or
 * deleted, the gifts saved, and a failed save kept open to retry.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGiftsActivityTest {
    /**
     * Prefix of a recorded save request; the JSON body follows it, so the trailing space is part
     * of the prefix and substring(SAVE.length()) yields just the body.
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

    /** The gift row at this position, scrolled to and laid out. */
    private static View row(EditGiftsActivity activity, int position) throws InterruptedException {
        // A RecyclerView keeps holders only for laid-out positions, so the list is scrolled first
        // and the holder polled until it exists; without this a row off screen would give null.
        activity.giftsList.scrollToPosition(position);
        LocalApi.await(() -> activity.giftsList.findViewHolderForAdapterPosition(position) != null);
        return activity.giftsList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fromTheWorkBenchPickedSendersAreGivenGiftsAndTheGiftsAreSavedBySender() throws Exception {
        // The work bench path needs config, admin permission, records, detail, gift names and
        // update stubs before anything is opened.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        api.ok("/api/v1/workbench/group/clock-in-records", "{\"clockInRecords\":[{\"roundNum\":2,\"startHour\":20,\"endHour\":22}]}");
        // Gifts are keyed by sender account; Ann's single gift has recordId 7, count 2.0 and
        // timestamp 100, all of which must return unchanged in the save.
        api.ok("/api/v1/workbench/group/clock-in-detail", "{\"startHour\":20,\"endHour\":22,\"giftNames\":"
                + "{\"[[mock]]Ann\":[{\"recordId\":7,\"giftName\":\"Rose\",\"count\":2.0,\"timestamp\":100}]}}");
        // The names come in this order, so dropdown index 1 is "Car".
        api.ok("/api/v1/workbench/group/gift-names", "[\"Rose\",\"Car\"]");
        api.ok("/api/v1/workbench/group/clock-in-detail/update", "null");
        Im.ownerWithGroup("gus", "gifts-g1", "bob", "cid");
        ClockInDetailActivity detail = Workbench.clockInDetail("gus", "gifts-g1");
        // The edit button is polled until visible before it is clicked.
        LocalApi.await(() -> detail.editGiftsButton.getVisibility() == View.VISIBLE);
        detail.editGiftsButton.performClick();
        EditGiftsActivity activity = Workbench.next();

        // Both the gift and the gift names must be loaded, since the dropdown for a new row draws
        // its choices from names.
        LocalApi.await(() -> activity.adapter.gifts.size() == 1 && activity.adapter.names != null);
        assertEquals("gifts-g1", activity.groupId);
        assertEquals("20:00-22:00", activity.timeRangeText.getText().toString());
        // Each gift row is a MemberInfo whose nickname holds the sender's shown name and whose
        // remark holds the gift name.
        MemberInfo rose = (MemberInfo) activity.adapter.gifts.get(0);
        assertEquals("Ann", rose.nickname);
        assertEquals("Rose", rose.remark);
        assertFalse(activity.saveButton.isEnabled());

        activity.addGiftButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupMemberSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("gifts-g1", pick.intent.getStringExtra("group_id"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Arrays.asList("bob", "cid"))));
        // bob and cid become rows 1 and 2, after Ann's row 0.
        LocalApi.await(() -> activity.adapter.gifts.size() == 3);

        // Bob's gift is picked from the group's gift names and given a count; Cid's row is deleted.
        DropDownMenu giftName = row(activity, 1).findViewById(ViewIds.gift_name_dropdown);
        assertEquals(View.VISIBLE, giftName.getVisibility());
        giftName.performClick();
        ListView names = giftName.popupWindow.getContentView().findViewById(ViewIds.lv);
        // Clicking item 1 of the popup list picks "Car" for bob's row.
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 1);
        assertEquals("Car", giftName.getSelectedText());
        row(activity, 1).findViewById(ViewIds.edit_claim_btn).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(ViewIds.input_edit_text)).setText("3");
        count.findViewById(ViewIds.confirm_btn).performClick();
        row(activity, 2).findViewById(ViewIds.delete_btn).performClick();
        // Deleting cid's row at position 2 leaves two gifts, and the change enables save.
        LocalApi.await(() -> activity.adapter.gifts.size() == 2);
        assertTrue(activity.saveButton.isEnabled());

        activity.saveButton.performClick();
        LocalApi.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String save = api.requests.stream().filter(r -> r.startsWith(SAVE)).findFirst().get();
        JsonObject body = JsonParser.parseString(save.substring(SAVE.length())).getAsJsonObject();
        assertEquals("gifts-g1", body.get("groupId").getAsString());
        assertEquals(2, body.get("roundNum").getAsInt());
        JsonObject senders = body.getAsJsonObject("giftNames");
        JsonObject ann = senders.getAsJsonArray("[[mock]]Ann").get(0).getAsJsonObject();
        assertEquals(7, ann.get("recordId").getAsLong());
        assertEquals("Rose", ann.get("giftName").getAsString());
        assertEquals(2.0, ann.get("count").getAsDouble(), 0);
        assertEquals(100, ann.get("timestamp").getAsInt());
        JsonObject bob = senders.getAsJsonArray("bob").get(0).getAsJsonObject();
        assertEquals("Car", bob.get("giftName").getAsString());
        assertEquals(3.0, bob.get("count").getAsDouble(), 0);
        // Only two senders remain: cid's deleted row sends nothing under his account.
        assertEquals(2, senders.size());
    }

    @Test
    public void aFailedSaveKeepsTheScreenOpenToRetry() throws Exception {
        Im.ownerWithGroup("owner", "gifts-g2", "bob");
        // The detail has no gifts, so the only row will be the picked member's.
        api.ok("/api/v1/workbench/group/clock-in-detail", "{\"startHour\":20,\"endHour\":22}");
        // The update answers status 500 with an empty body, so the save fails.
        api.answer("/api/v1/workbench/group/clock-in-detail/update", 500, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGiftsActivity.class)
                .putExtra("groupId", "gifts-g2").putExtra("roundNum", 1);
        EditGiftsActivity activity = Robolectric.buildActivity(EditGiftsActivity.class, intent).setup().get();
        LocalApi.await(() -> "20:00-22:00".equals(activity.timeRangeText.getText().toString()));
        activity.addGiftButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Collections.singletonList("bob"))));
        LocalApi.await(() -> activity.adapter.gifts.size() == 1);

        activity.saveButton.performClick();
        // After the failure, save is enabled again; its label must equal the escaped text checked
        // next, and the latest toast must start with a fixed escaped prefix.
        LocalApi.await(() -> activity.saveButton.isEnabled());
        assertEquals("\u4fdd\u5b58", activity.saveButton.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("\u4fdd\u5b58\u5931\u8d25"));
        assertFalse(activity.isFinishing());
    }
}
