package com.meldero.maiyou.workbench.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group's member benefits: the DESIGN_VIP quota fetched for the group and shown. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberBenefitActivityTest {
    /**
     * Used both to register answers and to look the request up in the request log.
     */
    private static final String PATH = "/api/v1/workbench/group/member-benefits";
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    private static GroupMemberBenefitActivity open(String groupId) {
        // The third test passes null here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberBenefitActivity.class)
                .putExtra("groupId", groupId);
        return Robolectric.buildActivity(GroupMemberBenefitActivity.class, intent).setup().get();
    }

    @Test
    public void theGroupsQuotaIsShownAndItsCardOpensTheDetail() throws Exception {
        // assignedCount 2 and limit 5 must show as "2 / 5", that is, assigned before limit.
        api.ok(PATH,
                "{\"benefitName\":\"DESIGN_VIP\",\"limit\":5,\"assignedCount\":2,\"groupAvailable\":true}");
        GroupMemberBenefitActivity activity = open("g1");
        LocalApi.await(() -> "2 / 5".equals(activity.designVipQuotaText.getText().toString()));
        assertTrue(api.requests.contains("GET " + PATH + " "));
        assertEquals("已生效", activity.statusText.getText().toString());
        // With the group available, the status card stays hidden even though its text is set.
        assertEquals(View.GONE, activity.statusCard.getVisibility());
        assertTrue(activity.designVipCard.isEnabled());

        // The detail intent carries the group id from this screen and the benefit name from the
        // loaded answer.
        activity.designVipCard.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupMemberBenefitDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("groupId"));
        assertEquals("DESIGN_VIP", detail.getStringExtra("benefitName"));
    }

    @Test
    public void aForbiddenAnswerClosesThePage() throws Exception {
        // The HTTP status is 200, but the body's code of 403 is what closes the page.
        api.answer(PATH, 200, "{\"code\":403,\"message\":\"\"}");
        GroupMemberBenefitActivity activity = open("g1");
        LocalApi.await(activity::isFinishing);
    }

    @Test
    public void noGroupClosesThePageWithoutARequest() {
        // The page finishes during setup, and the request log holds no entry for the path.
        assertTrue(open(null).isFinishing());
        assertTrue(api.requests.stream().noneMatch(r -> r.contains(PATH)));
    }
}
