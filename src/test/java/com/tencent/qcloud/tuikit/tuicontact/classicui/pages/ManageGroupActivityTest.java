/*
 * Checks that the manage button on the group member page opens the muted-member page, and that a
 * tap on a muted member there lifts their mute, both on screen and in the IM service. It reuses
 * the intent, header, watermark and member helpers from GroupMemberActivityTest, so it depends on
 * the same view-tree positions.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The group's muted members, opened from the member page's manage button: a tap lifts a mute. */
@RunWith(RobolectricTestRunner.class)
public class ManageGroupActivityTest {

    @Test
    public void aTapOnAMutedMemberLiftsTheirMute() throws Exception {
        Im.ownerWithGroup("owner", "mg-g1", "bob", "carl");
        // Mutes bob for 600 seconds before any page opens, so he is the only muted member when the
        // list loads; carl stays unmuted.
        Im.call(cb -> V2TIMManager.getGroupManager().muteGroupMember("mg-g1", "bob", 600, cb));
        Im.watermark("mg-g1", "owner", "Boss");
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class,
                GroupMemberActivityTest.pageIntent(GroupMemberActivity.class, "mg-g1")).setup().get();
        // Header child 2 is the manage button, which starts the muted-member page for a result.
        GroupMemberActivityTest.header(members).getChildAt(2).performClick();
        ShadowActivity.IntentForResult manage = shadowOf(members).getNextStartedActivityForResult();
        assertEquals(ManageGroupActivity.class.getName(), manage.intent.getComponent().getClassName());
        ManageGroupActivity page = Robolectric.buildActivity(ManageGroupActivity.class, manage.intent).setup().get();
        assertEquals("Boss owner", GroupMemberActivityTest.watermark(page));

        RecyclerView muted = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Waits for exactly one row and for that row to be bound before it is cast and read.
        LocalApi.await(() -> muted.getAdapter().getItemCount() == 1 && muted.findViewHolderForAdapterPosition(0) != null);
        TextView row = (TextView) muted.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("bob", row.getText().toString());
        row.performClick();

        // The row leaves the list once the mute is lifted, and the service then reports 0 as bob's
        // mute end time.
        LocalApi.await(() -> muted.getAdapter().getItemCount() == 0);
        assertEquals(0, GroupMemberActivityTest.member("mg-g1", "bob").getMuteUntil());
    }
}
