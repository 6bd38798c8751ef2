package com.meldero.maiyou.workbench.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** A benefit's members: loaded, picked in the member selector within the quota, and saved. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberBenefitDetailActivityTest {
    private static final String LOAD = "/api/v1/workbench/group/member-benefits";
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
    public void membersPickedWithinTheQuotaAreSaved() throws Exception {
        String quota = "{\"benefitName\":\"DESIGN_VIP\",\"limit\":2,\"groupAvailable\":true,"
                + "\"members\":[{\"userId\":\"u1\",\"nickName\":\"Ann\"}]}";
        api.ok(LOAD, quota);
        api.ok(SAVE, quota.replace("}]}", "},{\"userId\":\"u2\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberBenefitDetailActivity.class)
                .putExtra("groupId", "g1").putExtra("benefitName", "DESIGN_VIP").putExtra("title", "");
        GroupMemberBenefitDetailActivity activity =
                Robolectric.buildActivity(GroupMemberBenefitDetailActivity.class, intent).setup().get();
        LocalApi.await(() -> "1 / 2".equals(activity.quotaValueText.getText().toString()));

        activity.chooseButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupMemberSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("g1", picker.intent.getStringExtra("group_id"));
        assertEquals(Arrays.asList("u1"), picker.intent.getStringArrayListExtra("selected_members"));

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Arrays.asList("u1", "u2", "u3"))));
        assertEquals("1 / 2", activity.quotaValueText.getText().toString());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Arrays.asList("u1", "u2"))));
        assertEquals("2 / 2", activity.quotaValueText.getText().toString());

        activity.saveButton.performClick();
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST " + SAVE)));
        String body = api.requests.stream().filter(r -> r.startsWith("POST " + SAVE)).findFirst().get();
        assertTrue(body, body.contains("\"groupId\":\"g1\"") && body.contains("\"benefitName\":\"DESIGN_VIP\"")
                && body.contains("\"txAccounts\":[\"u1\",\"u2\"]"));
    }
}
