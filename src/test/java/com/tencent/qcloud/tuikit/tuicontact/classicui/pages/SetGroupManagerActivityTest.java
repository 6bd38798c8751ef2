/*
 * Checks that the admin page lists the group's admins, and that a tap on one sets them back to an
 * ordinary member, both on screen and in the IM service. The page intent, the watermark wait and
 * the membership lookup come from GroupMemberActivityTest.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group's admins: a tap on one makes them an ordinary member again. */
@RunWith(RobolectricTestRunner.class)
public class SetGroupManagerActivityTest {

    @Test
    public void aTapOnAnAdminTakesTheRoleBack() throws Exception {
        Im.ownerWithGroup("owner", "sm-g1", "bob", "carl");
        // Makes bob an admin before the page opens, so the list holds exactly one row; carl stays
        // a plain member.
        Im.call(cb -> V2TIMManager.getGroupManager().setGroupMemberRole("sm-g1", "bob",
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN, cb));
        Im.watermark("sm-g1", "owner", "Boss");
        SetGroupManagerActivity page = Robolectric.buildActivity(SetGroupManagerActivity.class,
                GroupMemberActivityTest.pageIntent(SetGroupManagerActivity.class, "sm-g1")).setup().get();
        assertEquals("Boss owner", GroupMemberActivityTest.watermark(page));

        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The admin list is the third child of the page's root layout.
        RecyclerView admins = (RecyclerView) root.getChildAt(2);
        LocalApi.await(() -> admins.getAdapter().getItemCount() == 1 && admins.findViewHolderForAdapterPosition(0) != null);
        TextView row = (TextView) admins.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("bob", row.getText().toString());
        row.performClick();

        // Once the list is empty, the service is asked for bob's role, which confirms the change
        // reached it and not just the screen.
        LocalApi.await(() -> admins.getAdapter().getItemCount() == 0);
        assertEquals(V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER,
                GroupMemberActivityTest.member("sm-g1", "bob").getRole());
    }
}
