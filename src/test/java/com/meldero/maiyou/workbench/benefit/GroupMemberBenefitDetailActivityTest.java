/*
 * A benefit's member detail screen is reached through the work bench tool and the benefit card,
 * with the local API answering the load and save paths. The test checks that the member selector
 * receives the current members. A pick over the limit is rejected, and a pick within it updates
 * the shown quota. Saving posts the group, the benefit name and the picked accounts, and the page
 * then shows the quota from the save reply.
 */
package com.meldero.maiyou.workbench.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.Workbench;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A benefit's members, reached from the work bench's benefit tile: loaded, picked in the member
 * selector within the quota, saved, and the saved quota shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberBenefitDetailActivityTest {
    private static final String LOAD = "/api/v1/workbench/group/member-benefits";
    /**
     * SAVE starts with LOAD's path, so requests are told apart by the "POST " prefix rather than
     * by the path alone.
     */
    private static final String SAVE = "/api/v1/workbench/group/member-benefits/update";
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
    public void fromTheWorkBenchMembersPickedWithinTheQuotaAreSavedAndTheSavedQuotaShown() throws Exception {
        // Limit 2 with one assigned member, bob, so both screens show "1 / 2".
        String quota = "{\"benefitName\":\"DESIGN_VIP\",\"limit\":2,\"assignedCount\":1,\"groupAvailable\":true,"
                + "\"members\":[{\"userId\":\"bob\",\"nickName\":\"Bob\"}]}";
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        api.ok(LOAD, quota);
        // The save reply raises the limit to 3 and adds cid. Showing "2 / 3" afterwards proves the
        // page displays the reply, not its local "2 / 2".
        api.ok(SAVE, quota.replace("\"limit\":2", "\"limit\":3").replace("}]}", "},{\"userId\":\"cid\"}]}"));
        Im.ownerWithGroup("bea", "benefit-g1", "bob", "cid");
        // Opens the "group_member_benefit" tool for user bea and group benefit-g1.
        GroupMemberBenefitActivity benefits = Workbench.tool("bea", "benefit-g1", "group_member_benefit");
        LocalApi.await(() -> "1 / 2".equals(benefits.designVipQuotaText.getText().toString()));
        benefits.designVipCard.performClick();
        GroupMemberBenefitDetailActivity activity = Workbench.next();
        LocalApi.await(() -> "1 / 2".equals(activity.quotaValueText.getText().toString()));

        activity.chooseButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupMemberSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("benefit-g1", picker.intent.getStringExtra("group_id"));
        // The selector is preselected with the members already assigned.
        assertEquals(Arrays.asList("bob"), picker.intent.getStringArrayListExtra("selected_members"));

        // Three picks exceed the limit of 2, so the pick is rejected and the quota stays "1 / 2".
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Arrays.asList("bob", "cid", "bea"))));
        assertEquals("1 / 2", activity.quotaValueText.getText().toString());
        // Two picks fit the limit, so the shown quota becomes "2 / 2" before anything is saved.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Arrays.asList("bob", "cid"))));
        assertEquals("2 / 2", activity.quotaValueText.getText().toString());

        activity.saveButton.performClick();
        // The save request is sent asynchronously, so the test waits until it appears in the log.
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST " + SAVE)));
        String body = api.requests.stream().filter(r -> r.startsWith("POST " + SAVE)).findFirst().get();
        // The message argument prints the whole request entry if the body check fails. The
        // accounts appear in the order they were picked.
        assertTrue(body, body.contains("\"groupId\":\"benefit-g1\"") && body.contains("\"benefitName\":\"DESIGN_VIP\"")
                && body.contains("\"txAccounts\":[\"bob\",\"cid\"]"));
        // The reply is the saved quota, and the page shows it.
        LocalApi.await(() -> "2 / 3".equals(activity.quotaValueText.getText().toString()));
        // The success toast comes after the save reply has been applied.
        assertEquals("群友福利已保存", ShadowToast.getTextOfLatestToast());
    }
}
