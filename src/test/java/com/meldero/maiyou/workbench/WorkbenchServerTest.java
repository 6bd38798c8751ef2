package com.meldero.maiyou.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.AppStart;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.Workbench;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundSettingsActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.core.TimeRangeViewHolder;
import app.core.TimeSlot;
import app.core.TokenManager;
import app.core.ViewIds;

/** The work bench from the app's start, with the app's API server replacement answering. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchServerTest {

    /**
     * The token store (a singleton) outlives a test, as the IM stand-in's users do: the next test's
     * start finds nobody signed in, and its server numbers users from its setting.
     */
    @After
    public void signOut() {
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).clearTokens();
        System.clearProperty("apiserver.first_user_number");
    }

    /**
     * A new user's work bench offers to create a group, which takes a bought activation code (only
     * this test's call stands for the purchase); the group's chat opens, and back on the work bench
     * the group is picked, its round basic settings get a new round count and are saved, and the
     * screen opened again shows the count read back from the server.
     */
    @Test
    public void aSettingSavedOnItsScreenIsReadBackOnOpeningItAgain() throws Exception {
        AppStart.createProviders();
        AppStart start = new AppStart();
        try (ApiServer server = ApiServer.start(start.log)) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, start.logIn("13812345678")).setup();
            LivestreamWorkbenchFragment live = Workbench.livestream(main.get());
            server.workbench.issueActivationCode("BOUGHT-1");
            Intent chat = Workbench.createGroup(live, "Room", "BOUGHT-1");
            assertEquals(TUIGroupChatActivity.class.getName(), chat.getComponent().getClassName());

            main.pause().resume();
            Workbench.pickGroup(live, "Room");
            RoundSettingsActivity settings = Workbench.tapTool(live, "round_settings");
            settings.basicSettingsCard.performClick();
            RoundBasicSettingsActivity basic = Workbench.next();
            LocalApi.await(() -> basic.editable && !basic.saveButton.isEnabled());
            basic.roundCountBar.performClick();
            Dialog count = ShadowDialog.getLatestDialog();
            ((EditText) count.findViewById(ViewIds.input_edit_text)).setText("6");
            count.findViewById(ViewIds.confirm_btn).performClick();
            basic.saveButton.performClick();
            LocalApi.await(() -> !basic.saveButton.isEnabled());
            basic.backButton.performClick();
            assertTrue(basic.isFinishing());

            settings.basicSettingsCard.performClick();
            RoundBasicSettingsActivity again = Workbench.next();
            LocalApi.await(() -> "6".equals(again.roundCountBar.getContent()));
        }
    }

    /**
     * A new group's host schedule gets two slots on its screen; the fixed schedule, never saved,
     * shows those two slots, and a switch turned on and a singer added to a slot are saved and
     * shown again when the screen is opened again.
     */
    @Test
    public void aNewGroupsFixedScheduleHasItsHostScheduleSlotsAndKeepsWhatIsSaved() throws Exception {
        AppStart.createProviders();
        AppStart start = new AppStart();
        // The IM stand-in may still hold the other test's user u100001 and its group.
        System.setProperty("apiserver.first_user_number", "200001");
        try (ApiServer server = ApiServer.start(start.log)) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, start.logIn("13812345679")).setup();
            LivestreamWorkbenchFragment live = Workbench.livestream(main.get());
            server.workbench.issueActivationCode("BOUGHT-2");
            Workbench.createGroup(live, "Stage", "BOUGHT-2");
            main.pause().resume();
            Workbench.pickGroup(live, "Stage");

            HostScheduleSettingsActivity host = Workbench.tapTool(live, "host_schedule");
            LocalApi.await(() -> host.editButton.getVisibility() == View.VISIBLE);
            host.editButton.performClick();
            for (int[] hours : new int[][] {{20, 22}, {9, 12}}) {
                LocalApi.await(() -> host.timeSlotList.findViewHolderForAdapterPosition(0) != null);
                host.timeSlotList.findViewHolderForAdapterPosition(0).itemView.performClick();
                Dialog sheet = ShadowDialog.getLatestDialog();
                ((NumberPicker) sheet.findViewById(ViewIds.start_hour_picker)).setValue(hours[0]);
                ((NumberPicker) sheet.findViewById(ViewIds.end_hour_picker)).setValue(hours[1]);
                sheet.findViewById(ViewIds.confirm_btn).performClick();
            }
            host.confirmButton.performClick();
            LocalApi.await(() -> host.editActionButtons.getVisibility() == View.GONE);
            host.backButton.performClick();

            FixedScheduleSettingsActivity fixed = Workbench.tapTool(live, "fixed_schedule");
            LocalApi.await(() -> fixed.currentSlots.size() == 2 && fixed.canEdit);
            assertEquals(Arrays.asList("9:00-12:00", "20:00-22:00"), ranges(fixed));
            fixed.enableAddFixedSingersBar.findViewById(R.id.btnSwitch).performClick();
            fixed.editDetailButton.performClick();
            LocalApi.await(() -> fixed.timeSlotList.findViewHolderForAdapterPosition(0) != null);
            ((TimeRangeViewHolder) fixed.timeSlotList.findViewHolderForAdapterPosition(0)).memberGrid
                    .findViewHolderForAdapterPosition(0).itemView.performClick();
            String me = V2TIMManager.getInstance().getLoginUser();
            shadowOf(fixed).receiveResult(shadowOf(fixed).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("result_members", new ArrayList<>(Collections.singletonList(me))));
            LocalApi.await(() -> fixed.currentSlots.get(0).members.size() == 1);
            fixed.saveSettingsButton.performClick();
            LocalApi.await(() -> !fixed.hasUnsavedChanges() && fixed.savedAddFixedEnabled);
            fixed.backButton.performClick();

            FixedScheduleSettingsActivity again = Workbench.tapTool(live, "fixed_schedule");
            LocalApi.await(() -> again.currentSlots.size() == 2 && again.addFixedEnabled);
            assertEquals(Arrays.asList("9:00-12:00", "20:00-22:00"), ranges(again));
            assertEquals(me, again.currentSlots.get(0).members.get(0).userId);
        }
    }

    private static List<String> ranges(FixedScheduleSettingsActivity fixed) {
        List<String> ranges = new ArrayList<>();
        for (TimeSlot slot : fixed.currentSlots) {
            ranges.add(slot.timeRange);
        }
        return ranges;
    }
}
