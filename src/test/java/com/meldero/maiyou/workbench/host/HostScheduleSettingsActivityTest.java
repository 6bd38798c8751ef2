/*
 * Robolectric checks of the host-schedule screen, run against a LocalApi that each test stubs
 * before the activity is built. The first test loads one slot and enters edit mode. It adds a
 * 9:00-12:00 slot through the time sheet, gives it a host through the member selector, then
 * confirms and reads the saved POST body. The second test starts from an empty schedule and
 * expects back to raise the unsaved-changes prompt. Both tests use addNineToTwelve, which relies
 * on the add card being adapter position 0 in edit mode.
 */
package com.meldero.maiyou.workbench.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import app.core.TimeSlotViewHolder;
import app.core.ViewIds;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The group's host schedule: loaded, a time slot added by an admin and given a host, and the schedule saved. */
@RunWith(RobolectricTestRunner.class)
public class HostScheduleSettingsActivityTest {
    /**
     * Save route; recorded requests are matched by the prefix "POST " plus this path to pull out
     * the saved body.
     */
    private static final String SAVE = "/api/v1/workbench/group/host-schedule/update";
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        // A new server for each test, closed in stopApi, so one test's stubs never reach the next.
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    @Test
    public void anAdminAddsATimeSlotWithAHostAndSavesTheSchedule() throws Exception {
        Im.ownerWithGroup("owner", "hs-g1", "bob");
        // Stubbed before the activity is built so its first requests find an answer; with
        // groupAdmin true the edit button is expected to appear.
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        // One saved slot from hour 20 to 22 hosted by bob, which shows as the timeRange
        // "20:00-22:00".
        api.ok("/api/v1/workbench/group/host-schedule",
                "{\"timeSlots\":[{\"startHour\":20,\"endHour\":22,\"memberIds\":[\"bob\"]}]}");
        // The save answers with a JSON null body.
        api.ok(SAVE, "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostScheduleSettingsActivity.class)
                .putExtra("groupId", "hs-g1");
        HostScheduleSettingsActivity activity =
                Robolectric.buildActivity(HostScheduleSettingsActivity.class, intent).setup().get();
        // Both conditions are awaited because the slots and the edit button come from separate
        // replies, in either order.
        LocalApi.await(() -> activity.originalSlots.size() == 1 && activity.editButton.getVisibility() == View.VISIBLE);
        assertEquals("20:00-22:00", activity.editingSlots.get(0).timeRange);

        activity.editButton.performClick();
        assertEquals(View.VISIBLE, activity.editActionButtons.getVisibility());
        // The new slot is expected at index 1, and its range is written without a leading zero:
        // "9:00" beside "20:00".
        addNineToTwelve(activity);
        assertEquals("9:00-12:00", activity.editingSlots.get(1).timeRange);
        // Adding a slot already counts as an unsaved change, before any host is picked.
        assertTrue(activity.hasUnsavedChanges());

        // The outer list and each slot's nested avatar list bind after layout, so the test waits
        // for adapter position 1 and its first avatar item before clicking. Clicking that avatar
        // item is what starts the member picker.
        LocalApi.await(() -> activity.timeSlotList.findViewHolderForAdapterPosition(1) != null
                && ((TimeSlotViewHolder) activity.timeSlotList.findViewHolderForAdapterPosition(1))
                        .hostAvatarContainer.findViewHolderForAdapterPosition(0) != null);
        ((TimeSlotViewHolder) activity.timeSlotList.findViewHolderForAdapterPosition(1))
                .hostAvatarContainer.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker is started for a result and gets the group id under group_id, the key
        // GroupMemberSelectorActivity is opened with.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupMemberSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("hs-g1", pick.intent.getStringExtra("group_id"));
        // The picker's reply is faked with result_members holding bob, the same extra the real
        // picker returns.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Collections.singletonList("bob"))));
        LocalApi.await(() -> activity.editingSlots.get(1).members.size() == 1);

        // Confirm sends the save; the hidden action buttons are awaited as the sign that edit mode
        // has ended.
        activity.confirmButton.performClick();
        LocalApi.await(() -> activity.editActionButtons.getVisibility() == View.GONE);
        // Each request string holds the method, the path and the body, so the prefix finds the
        // save and the body is searched as text.
        String body = api.requests.stream().filter(r -> r.startsWith("POST " + SAVE)).findFirst().get();
        // The schedules are expected in start-hour order, 9 before 20, although the 9 slot was
        // added second. Each slot's members are sent as hostTxAccounts.
        assertTrue(body, body.contains("\"groupId\":\"hs-g1\"") && body.contains("\"schedules\":["
                + "{\"startHour\":9,\"endHour\":12,\"hostTxAccounts\":[\"bob\"]},"
                + "{\"startHour\":20,\"endHour\":22,\"hostTxAccounts\":[\"bob\"]}]"));
        // After the save both slots remain and nothing is left unsaved.
        assertEquals(2, activity.editingSlots.size());
        assertFalse(activity.hasUnsavedChanges());
    }

    /** Taps the add card and picks 9:00-12:00 in the time sheet. */
    private static void addNineToTwelve(HostScheduleSettingsActivity activity) throws Exception {
        // The list binds after layout, so position 0, the add card, is awaited before it is
        // clicked.
        LocalApi.await(() -> activity.timeSlotList.findViewHolderForAdapterPosition(0) != null);
        activity.timeSlotList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The time sheet is the most recent dialog; its start and end pickers are set to 9 and 12
        // before confirm.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPicker) sheet.findViewById(ViewIds.start_hour_picker)).setValue(9);
        ((NumberPicker) sheet.findViewById(ViewIds.end_hour_picker)).setValue(12);
        sheet.findViewById(ViewIds.confirm_btn).performClick();
    }

    /** With no schedule saved yet, a slot added in edit mode is not dropped by back without asking. */
    @Test
    public void backAfterAddingASlotToAnEmptyScheduleAsksBeforeLeaving() throws Exception {
        Im.ownerWithGroup("owner", "hs-g2", "bob");
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        // An empty schedule is the case where back must still notice the added slot.
        api.ok("/api/v1/workbench/group/host-schedule", "{\"timeSlots\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostScheduleSettingsActivity.class)
                .putExtra("groupId", "hs-g2");
        HostScheduleSettingsActivity activity =
                Robolectric.buildActivity(HostScheduleSettingsActivity.class, intent).setup().get();
        // slotAdapter being non-null marks the empty load as done; originalSlots cannot show this,
        // because its size stays zero.
        LocalApi.await(() -> activity.slotAdapter != null && activity.editButton.getVisibility() == View.VISIBLE);

        activity.editButton.performClick();
        addNineToTwelve(activity);
        // Even from an empty schedule the new slot is at index 1.
        assertEquals("9:00-12:00", activity.editingSlots.get(1).timeRange);

        // Back with an unsaved slot keeps the activity open and shows a dialog instead.
        activity.backButton.performClick();
        assertFalse(activity.isFinishing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The dialog_message text is compared literally with the unsaved-changes question.
        assertEquals("有未保存的更改，确定要退出吗？",
                ((TextView) prompt.findViewById(ViewIds.dialog_message)).getText().toString());
    }
}
