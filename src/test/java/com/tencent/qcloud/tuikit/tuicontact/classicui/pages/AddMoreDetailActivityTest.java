/*
 * Tests the request page in its two uses: a friend request to a user, and a request to join a
 * group. Each test sends through the page as a user would, then switches the login with the Im
 * helper and checks the result on the receiving side. For the friend request, the receiving side
 * is bob's friend application list. For the join request, it is the owner's request list, where
 * the owner accepts and carl becomes a member.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupApplyManagerLayout;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The request page: a friend request or a request to join a group, with the words typed. */
@RunWith(RobolectricTestRunner.class)
public class AddMoreDetailActivityTest {

    /** Types the words and sends, as the user does; the page says so and closes. */
    private static void send(Intent intent, String words) throws InterruptedException {
        // Rows are read through AddMoreActivityTest.row; on this page index 2 is the words field
        // and index 3 is the send button.
        AddMoreDetailActivity page = Robolectric.buildActivity(AddMoreDetailActivity.class, intent).setup().get();
        ((EditText) AddMoreActivityTest.row(page, 2)).setText(words);
        AddMoreActivityTest.row(page, 3).performClick();
        // Sending is asynchronous, so the test waits until the page is finishing before reading
        // the toast.
        LocalApi.await(page::isFinishing);
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFriendRequestReachesTheUserWithItsWords() throws Exception {
        Im.login("bob");
        Im.login("ann");
        send(new Intent(RuntimeEnvironment.getApplication(), AddMoreDetailActivity.class)
                .putExtra("contactId", "bob").putExtra("contactName", "bob"), "hi, it's ann");

        // bob logs in again to read his own applications. There must be exactly one, incoming from
        // ann and carrying her words.
        Im.login("bob");
        List<V2TIMFriendApplication>[] received = new List[1];
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override public void onSuccess(V2TIMFriendApplicationResult r) { received[0] = r.getFriendApplicationList(); }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        LocalApi.await(() -> received[0] != null);
        assertEquals(1, received[0].size());
        assertEquals("ann", received[0].get(0).getUserID());
        assertEquals(V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN, received[0].get(0).getType());
        assertEquals("hi, it's ann", received[0].get(0).getAddWording());
    }

    @Test
    public void aJoinRequestShowsInTheGroupsRequestListWhereTheOwnerAcceptsIt() throws Exception {
        Im.ownerWithGroup("owner", "ad-g1");
        V2TIMGroupInfo approval = new V2TIMGroupInfo();
        approval.setGroupID("ad-g1");
        // Setting the add option to need approval makes carl's request wait for the owner instead
        // of joining him at once.
        approval.setGroupAddOpt(V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        // Im.call hands the SDK call a callback and waits for its result.
        Im.call(cb -> V2TIMManager.getGroupManager().setGroupInfo(approval, cb));
        Im.login("carl");
        V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        // With a nickname set, the owner's list shows Carl instead of the user id.
        profile.setNickname("Carl");
        Im.call(cb -> V2TIMManager.getInstance().setSelfInfo(profile, cb));
        GroupInfo group = new GroupInfo();
        group.setId("ad-g1");
        group.setGroupName("ad-g1");
        send(new Intent(RuntimeEnvironment.getApplication(), AddMoreDetailActivity.class).putExtra("groupInfo", group),
                "let me in");

        Im.login("owner");
        // A plain host activity gives the request list layout a window, apart from any of the
        // kit's pages.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupApplyManagerLayout requests = new GroupApplyManagerLayout(host);
        host.setContentView(requests);
        requests.loadApplies("ad-g1");
        // The layout's child at index 1 is taken as the request list.
        RecyclerView list = (RecyclerView) requests.getChildAt(1);
        LocalApi.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        LinearLayout row = (LinearLayout) list.findViewHolderForAdapterPosition(0).itemView;
        // A row shows the sender's nickname, a colon and the request's words, with an accept
        // button beside them.
        assertEquals("Carl: let me in", ((TextView) row.getChildAt(0)).getText().toString());
        Button accept = (Button) row.getChildAt(1);
        assertEquals("同意", accept.getText().toString());

        accept.performClick();
        // The view holder is fetched again on each poll, because the row may be rebound after the
        // accept; its button must change text and be disabled.
        LocalApi.await(() -> "已处理".equals(((Button) ((LinearLayout) list.findViewHolderForAdapterPosition(0).itemView)
                .getChildAt(1)).getText().toString()));
        assertFalse(((LinearLayout) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(1).isEnabled());
        List<V2TIMGroupMemberFullInfo>[] members = new List[1];
        V2TIMManager.getGroupManager().getGroupMembersInfo("ad-g1", Collections.singletonList("carl"),
                new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override public void onSuccess(List<V2TIMGroupMemberFullInfo> list) { members[0] = list; }
                    @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                });
        LocalApi.await(() -> members[0] != null);
        // Asking for carl's member info must return exactly one entry, which shows the accept made
        // him a member.
        assertEquals(1, members[0].size());
    }
}
