/*
 * Tests EditHostsActivity, which loads a round's hosts, adds members chosen in
 * GroupMemberSelectorActivity and posts the whole host list. Three tests use stubbed endpoints,
 * the first direct and the others through a helper that opens the editor from the work bench.
 * There, the group has 100 members on its first page, so the round's host mia arrives on the
 * second page, after the picker's first layout. Those tests check that mia stays ticked in the
 * picker whether a page arrives normally or during a search. A last test checks the screen's
 * watermark names the logged-in member.
 */
package com.meldero.maiyou.workbench.clockIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.Workbench;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupMemberActivityTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** A round's hosts: loaded, a group member picked and added, and the list saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class EditHostsActivityTest {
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
    public void aPickedMemberIsAddedAndTheHostsAreSaved() throws Exception {
        Im.ownerWithGroup("owner", "hosts-g1", "bob");
        api.ok("/api/v1/workbench/group/clock-in-detail",
                "{\"startHour\":20,\"endHour\":22,\"hostTxAccounts\":[\"[[mock]]Ann\"]}");
        api.ok("/api/v1/workbench/group/clock-in-detail/update", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditHostsActivity.class)
                .putExtra("groupId", "hosts-g1").putExtra("roundNum", 3);
        EditHostsActivity activity = Robolectric.buildActivity(EditHostsActivity.class, intent).setup().get();

        // The host list loads asynchronously; the wait ends once Ann is in.
        LocalApi.await(() -> activity.selectedHosts.size() == 1);
        assertEquals("20:00-22:00", activity.timeRangeText.getText().toString());
        // Save stays disabled until the list changes.
        assertFalse(activity.saveButton.isEnabled());

        activity.addHostButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupMemberSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("hosts-g1", pick.intent.getStringExtra("group_id"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Collections.singletonList("bob"))));
        LocalApi.await(() -> activity.selectedHosts.size() == 2);
        assertTrue(activity.saveButton.isEnabled());

        activity.saveButton.performClick();
        LocalApi.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String save = api.requests.stream()
                .filter(r -> r.startsWith("POST /api/v1/workbench/group/clock-in-detail/update ")).findFirst().get();
        // The saved hosts keep order, Ann as loaded then bob as picked, with group id and round 3
        // from the intent.
        assertTrue(save, save.contains("\"hostTxAccounts\":[\"[[mock]]Ann\",\"bob\"]")
                && save.contains("\"groupId\":\"hosts-g1\"") && save.contains("\"roundNum\":3"));
    }

    /**
     * Opens round 2's host editor from the work bench, mia its host, once she is ticked. The owner
     * and 99 others fill the group's first page of 100 members, so the late members come on the
     * second.
     */
    private EditHostsActivity openRoundTwoHostsFromTheWorkBench(String owner, String groupId, String... late)
            throws Exception {
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        api.ok("/api/v1/workbench/group/clock-in-records", "{\"clockInRecords\":[{\"roundNum\":2,\"startHour\":20,\"endHour\":22}]}");
        // The round's one host is mia, an account without prefix, so the picker can match her by
        // name.
        api.ok("/api/v1/workbench/group/clock-in-detail", "{\"startHour\":20,\"endHour\":22,\"hostTxAccounts\":[\"mia\"]}");
        ArrayList<String> members = new ArrayList<>();
        // Counting 1 to 99 adds zed1 to zed99; with the owner that makes 100, and any late member
        // follows.
        for (int i = 1; i < 100; i++) {
            members.add("zed" + i);
        }
        members.addAll(Arrays.asList(late));
        Im.ownerWithGroup(owner, groupId, members.toArray(new String[0]));
        ClockInDetailActivity detail = Workbench.clockInDetail(owner, groupId);
        LocalApi.await(() -> detail.editHostsButton.getVisibility() == View.VISIBLE);
        detail.editHostsButton.performClick();
        EditHostsActivity activity = Workbench.next();
        // The helper returns only after mia is loaded as the round's single host.
        LocalApi.await(() -> activity.selectedHosts.size() == 1);
        return activity;
    }

    /** From the work bench: the picker ticks the round's host once she arrives, so adding leo keeps mia. */
    @Test
    public void fromTheWorkBenchAHostAddedInThePickerJoinsTheRoundsHost() throws Exception {
        // Only this test saves, so only it stubs the update.
        api.ok("/api/v1/workbench/group/clock-in-detail/update", "null");
        // mia and leo come on the second page, after the picker's first layout, as members come
        // late in the app.
        EditHostsActivity activity = openRoundTwoHostsFromTheWorkBench("hana", "hosts-g3", "mia", "leo");

        activity.addHostButton.performClick();
        GroupMemberSelectorActivity picker = Workbench.next();
        GroupMemberActivityTest.tap(picker.contactListView, "leo");
        picker.confirmButton.performClick();
        // The picker's own result code and intent are passed back, so the editor sees exactly what
        // the picker returned.
        shadowOf(activity).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        LocalApi.await(() -> activity.saveButton.isEnabled());
        activity.saveButton.performClick();
        LocalApi.await(activity::isFinishing);
        String save = api.requests.stream()
                .filter(r -> r.startsWith("POST /api/v1/workbench/group/clock-in-detail/update ")).findFirst().get();
        // Mia must come first and leo after her; a picker that lost mia's tick would return leo
        // alone and the save would drop her.
        assertTrue(save, save.contains("\"hostTxAccounts\":[\"mia\",\"leo\"]"));
    }

    /** The second page arrives while a keyword is typed: once it is cleared, the host on it is listed and ticked. */
    @Test
    public void aHostOnTheSecondPageStaysTickedWhenItArrivesDuringASearch() throws Exception {
        EditHostsActivity activity = openRoundTwoHostsFromTheWorkBench("kai", "hosts-g4", "mia");
        activity.addHostButton.performClick();

        // Members come late in the app: the picker's looper is stepped so the keyword is typed
        // after the first page (the owner and 99 others) is shown and before the second (mia) is.
        ActivityController<GroupMemberSelectorActivity> controller = Robolectric.buildActivity(
                GroupMemberSelectorActivity.class, shadowOf(activity).getNextStartedActivity()).create().start().resume();
        GroupMemberSelectorActivity picker = controller.get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Tasks run one at a time until the first 100 contacts are in, bounded at 50 steps so the
        // loop ends even if they never arrive.
        for (int i = 0; i < 50 && picker.allContacts.size() < 100; i++) {
            looper.runOneTask();
        }
        // Typing "zed" filters the list; idle then lets the second page, with mia, arrive while
        // the filter is on.
        picker.searchView.setQuery("zed", false);
        looper.idle();
        picker.searchView.setQuery("", false);
        // Clearing the query and making the picker visible shows the full list.
        controller.visible();

        // 101 rows are the owner, zed1 to zed99 and mia.
        assertEquals(101, picker.contactListView.getAdapter().getItemCount());
        picker.confirmButton.performClick();
        // Confirming without tapping anything returns just mia, proving her tick survived the
        // search.
        assertEquals(Collections.singletonList("mia"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("result_members"));
    }

    @Test
    public void theScreenCarriesTheLoggedInMembersWatermark() throws Exception {
        Im.ownerWithGroup("owner", "hosts-g2", "bob");
        api.ok("/api/v1/workbench/group/clock-in-detail", "{\"startHour\":20,\"endHour\":22}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditHostsActivity.class)
                .putExtra("groupId", "hosts-g2").putExtra("roundNum", 1);
        EditHostsActivity activity = Robolectric.buildActivity(EditHostsActivity.class, intent).setup().get();

        // The watermark is put in place asynchronously, so the presenter's payload is polled until
        // it is a WatermarkView; its text must contain the logged-in account.
        LocalApi.await(() -> activity.presenter.payload instanceof WatermarkView);
        String text = ((WatermarkView) activity.presenter.payload).getWatermarkText();
        assertTrue(text, text.contains("owner"));
    }
}
