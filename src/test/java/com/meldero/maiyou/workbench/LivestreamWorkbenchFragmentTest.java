/*
 * Exercises the live-stream work bench end to end: each test starts the app logged in as its own
 * user through MainScreen and Workbench, then drives the tiles, the group selector sheet and edit
 * mode. The LocalApi answers only the config path, set in @Before for every test. Tiles are found
 * by id in the fragment's item lists and tapped through the grid's view holders at the same index;
 * started screens are read as intents from the main activity's or the application's shadow. The
 * picked group and the hidden tiles are checked in the workbench_prefs shared preferences.
 */
package com.meldero.maiyou.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.meldero.maiyou.testing.Workbench;
import com.meldero.maiyou.workbench.benefit.GroupMemberBenefitActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundSettingsActivity;
import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.ViewIds;
import app.core.WorkbenchItem;

/** The live-stream work bench: its group, the group picker, the tools its tiles open, and hiding tiles. */
@RunWith(RobolectricTestRunner.class)
public class LivestreamWorkbenchFragmentTest {
    private LocalApi api;
    /**
     * Set by openLivestream; tapTool and the preference checks read it, so each test opens the
     * page first.
     */
    private MainActivity main;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        // startLoggedIn expects this answer before the start screen goes on to the main screen.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** Starts the app as this user, opens the work bench and taps its live-stream tab. */
    private LivestreamWorkbenchFragment openLivestream(String user) throws Exception {
        main = MainScreen.startLoggedIn(user).get();
        return Workbench.livestream(main);
    }

    /**
     * Settles first so the grid matches the list, then maps the tile id to its index in items and
     * takes the grid's holder there; the holder is null if that row is not laid out, and an
     * unknown id fails the test.
     */
    private static RecyclerView.ViewHolder tile(RecyclerView grid, java.util.List<? extends WorkbenchItem> items, String id) {
        Workbench.settle();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) {
                return grid.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no tile " + id);
    }

    private Intent tapTool(LivestreamWorkbenchFragment live, String id) {
        tile(live.workbenchGrid, live.visibleItems, id).itemView.performClick();
        // Gives the main activity's next started intent, or null when the tap started nothing, as
        // the no-group test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(LivestreamWorkbenchFragment live, int id) {
        return ((TextView) live.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theTilesOpenTheirToolsForTheJoinedGroup() throws Exception {
        Im.ownerWithGroup("ann", "live-g1", "bob");
        LivestreamWorkbenchFragment live = openLivestream("ann");
        // The group name shows once loading ends, so the test waits for it before reading the
        // member count.
        LocalApi.await(() -> "live-g1".equals(text(live, ViewIds.group_name)));
        assertEquals("2名成员", text(live, ViewIds.group_member_count));

        // Pairs each tile id with the screen it must open; every one is also checked to carry the
        // group id.
        Object[][] tools = {
                {"host_schedule", HostScheduleSettingsActivity.class}, {"fixed_schedule", FixedScheduleSettingsActivity.class},
                {"toptask", ToptaskCardsActivity.class}, {"clock_in", ClockInRecordsActivity.class},
                {"round_settings", RoundSettingsActivity.class}, {"statistics", DataStatisticsActivity.class}};
        for (Object[] tool : tools) {
            Intent opened = tapTool(live, (String) tool[0]);
            // The tile id is the failure message, so a mismatch names the tile.
            assertEquals((String) tool[0], ((Class<?>) tool[1]).getName(), opened.getComponent().getClassName());
            assertEquals("live-g1", opened.getStringExtra("groupId"));
        }

        // The benefits open once the group's members are loaded.
        tile(live.workbenchGrid, live.visibleItems, "group_member_benefit").itemView.performClick();
        Intent[] benefit = new Intent[1];
        // The benefit screen is started only later, so the test polls instead of reading at once.
        LocalApi.await(() -> (benefit[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(GroupMemberBenefitActivity.class.getName(), benefit[0].getComponent().getClassName());
        assertEquals("live-g1", benefit[0].getStringExtra("groupId"));

        tile(live.workbenchGrid, live.visibleItems, "group_chat").itemView.performClick();
        // The chat is started through the application rather than the main activity, so its intent
        // is read from the application's shadow.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIGroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("live-g1", chat.getStringExtra("chatId"));
        assertEquals("live-g1", chat.getStringExtra("chatName"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void aGroupPickedInTheSelectorIsTheToolsGroup() throws Exception {
        Im.ownerWithGroup("pat", "pick-a", "bob");
        Im.ownerWithGroup("pat", "pick-b", "bob", "cid");
        LivestreamWorkbenchFragment live = openLivestream("pat");
        // pick-a shows first, so the selector sheet is needed to switch groups.
        LocalApi.await(() -> "pick-a".equals(text(live, ViewIds.group_name)));

        live.groupSelectorContainer.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView groups = sheet.findViewById(ViewIds.group_list);
        // The sheet's list fills asynchronously; the row at position 1 is pick-b, as the name
        // check below confirms.
        LocalApi.await(() -> groups.getAdapter() != null && groups.findViewHolderForAdapterPosition(1) != null);
        ((ViewGroup) groups.findViewHolderForAdapterPosition(1).itemView).getChildAt(0).performClick();
        // Picking closes the sheet and updates name and count at once, with no wait.
        assertFalse(sheet.isShowing());
        assertEquals("pick-b", text(live, ViewIds.group_name));
        assertEquals("3名成员", text(live, ViewIds.group_member_count));
        // The choice is kept under selected_group_id in workbench_prefs.
        assertEquals("pick-b", main.getSharedPreferences("workbench_prefs", 0).getString("selected_group_id", null));

        // Tools opened afterwards use the picked group.
        assertEquals("pick-b", tapTool(live, "statistics").getStringExtra("groupId"));
    }

    @Test
    public void withoutAGroupTheSelectorCreatesOneAndTheToolsStayShut() throws Exception {
        LivestreamWorkbenchFragment live = openLivestream("nia");
        // A user with no group sees this prompt where the group name would be.
        LocalApi.await(() -> "创建扣排群".equals(text(live, ViewIds.group_name)));

        live.groupSelectorContainer.performClick();
        assertEquals(CreateWorkbenchGroupActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With no group the tile starts nothing, so tapTool gives null and a toast is shown
        // instead.
        assertNull(tapTool(live, "clock_in"));
        assertEquals("请先选择直播间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTileHiddenInEditModeIsSavedAndCanBeRestored() throws Exception {
        LivestreamWorkbenchFragment live = openLivestream("ed");
        // Enters edit mode; the button's text changes to the label checked next.
        live.workbenchEditButton.performClick();
        Workbench.settle();
        assertEquals("完成", live.workbenchEditButton.getText().toString());

        // In edit mode each visible tile shows a "-" action that hides it.
        TextView hide = tile(live.workbenchGrid, live.visibleItems, "toptask").itemView.findViewById(ViewIds.workbench_item_action);
        assertEquals("-", hide.getText().toString());
        hide.performClick();
        Workbench.settle();
        // The hidden section appears once a tile is hidden.
        assertEquals(View.VISIBLE, live.hiddenContainer.getVisibility());
        // Leaving edit mode saves the hidden ids as a JSON array under a key ending in the user's
        // id.
        live.workbenchEditButton.performClick();
        assertEquals("[\"toptask\"]", main.getSharedPreferences("workbench_prefs", 0)
                .getString("layout_hidden_livestream_ed", null));

        // Back into edit mode, where tapping the tile in the hidden grid restores it.
        live.workbenchEditButton.performClick();
        Workbench.settle();
        tile(live.hiddenGrid, live.hiddenItems, "toptask").itemView.performClick();
        live.workbenchEditButton.performClick();
        // After leaving edit mode again the saved list is empty, and the restored tile sits at the
        // end of the visible list.
        assertEquals("[]", main.getSharedPreferences("workbench_prefs", 0)
                .getString("layout_hidden_livestream_ed", null));
        assertEquals("toptask", live.visibleItems.get(live.visibleItems.size() - 1).id);
    }
}
