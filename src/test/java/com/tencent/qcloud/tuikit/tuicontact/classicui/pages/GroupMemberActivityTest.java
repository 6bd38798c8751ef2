/*
 * Drives the group member page and the pages it opens through Robolectric, against group and
 * friend state set up with the Im helpers. The static helpers build the page intent, read a
 * membership back from the IM service, wait for a page's watermark, and find header buttons or
 * contact rows by their position in the view tree. The other test classes in this package reuse
 * them. Each test sets up its state before starting the page, so the page's first load sees it.
 * Results between pages are handed over by hand with receiveResult, because each page is built on
 * its own.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.chat.CustomGroupInfoActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactAdapter;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberLayout;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A group's member page, opened from the group info page's member grid: its invite picker, and the
 * watermark it carries when the group asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest {

    /** The intent the member grid builds for a member page of the group. */
    static Intent pageIntent(Class<?> page, String groupId) {
        // The page reads this extra as the group id; SetGroupManagerActivityTest also passes its
        // own page class through here.
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("group_id", groupId);
    }

    /** The user's membership in the group as the IM service has it, or null. */
    static V2TIMGroupMemberFullInfo member(String groupId, String userId) throws InterruptedException {
        // One-slot holder that the callback fills: with the member list on success or the error
        // text on failure. The wait below stops once it holds either.
        Object[] answer = new Object[1];
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, Collections.singletonList(userId),
                new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override public void onSuccess(List<V2TIMGroupMemberFullInfo> list) { answer[0] = list; }
                    @Override public void onError(int code, String desc) { answer[0] = desc; }
                });
        LocalApi.await(() -> answer[0] != null);
        List<V2TIMGroupMemberFullInfo> list = (List<V2TIMGroupMemberFullInfo>) answer[0];
        // Only one user id is asked for, so the first entry is that user, and an empty list is
        // read as no membership.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Waits for the page's watermark to show, and gives its text. */
    static String watermark(ContactPageActivity page) throws InterruptedException {
        // The view can be null until the page creates it, and it is not visible until the page
        // turns it on, so both are waited on before the text is read.
        LocalApi.await(() -> page.watermarkView != null && page.watermarkView.getVisibility() == View.VISIBLE);
        return page.watermarkView.getWatermarkText();
    }

    /** The member page's header: back, invite, manage. */
    static ViewGroup header(GroupMemberActivity page) {
        // Goes from the content frame to the page's root layout and then to its first child, which
        // holds the header buttons; the tests use index 1 for invite and 2 for manage.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /** Taps the contact's row in the list once the row is shown. */
    public static void tap(ContactListView contacts, String userId) throws InterruptedException {
        // The RecyclerView is the first child of the contact list view's second child, and the
        // lookup depends on this position in the tree.
        RecyclerView list = (RecyclerView) ((ViewGroup) contacts.getChildAt(1)).getChildAt(0);
        int[] position = {-1};
        // Waits until the user is in the adapter's data and their row is bound, because
        // findViewHolderForAdapterPosition gives null for rows not laid out. The scan covers the
        // whole list, so with duplicate ids the last match wins.
        LocalApi.await(() -> {
            List<ContactItemBean> data = contacts.getAdapter().getDataSource();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId().equals(userId)) {
                    position[0] = i;
                }
            }
            return position[0] >= 0 && list.findViewHolderForAdapterPosition(position[0]) != null;
        });
        // The wait above ensures a bound holder here. The click goes through the row's own click
        // listener, as a user's tap would.
        ContactAdapter.ViewHolder row = (ContactAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position[0]);
        row.itemView.performClick();
    }

    @Test
    public void theInvitePickerKeepsMembersOutAndThePickedFriendIsInvited() throws Exception {
        // owner makes gm-g1 with bob in it and is friends with bob and carl. So bob is a friend
        // already in the group, and carl is a friend who is not.
        Im.ownerWithGroup("owner", "gm-g1", "bob");
        Im.friends("owner", "bob", "carl");
        Im.watermark("gm-g1", "owner", "Boss");
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class,
                pageIntent(GroupMemberActivity.class, "gm-g1")).setup().get();
        // With the watermark text Boss set for the group, the owner's page shows Boss followed by
        // the viewer's own id.
        assertEquals("Boss owner", watermark(members));

        // Header child 1 is the invite button; the page starts the picker for a result, which is
        // read back from the shadow.
        header(members).getChildAt(1).performClick();
        ShadowActivity.IntentForResult invite = shadowOf(members).getNextStartedActivityForResult();
        assertEquals(StartGroupMemberSelectActivity.class.getName(), invite.intent.getComponent().getClassName());
        assertEquals("gm-g1", invite.intent.getStringExtra("group_id"));
        // The picker is built from the exact intent the member page started, so it gets the same
        // group id and shows the same watermark.
        StartGroupMemberSelectActivity picker =
                Robolectric.buildActivity(StartGroupMemberSelectActivity.class, invite.intent).setup().get();
        assertEquals("Boss owner", watermark(picker));
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ContactListView contacts = (ContactListView) root.getChildAt(1);
        // bob is tapped too, to show that a current member cannot be picked. Each row is enabled
        // exactly when it is not bob, and only carl comes back in the result.
        tap(contacts, "bob");
        tap(contacts, "carl");
        for (ContactItemBean item : contacts.getAdapter().getDataSource()) {
            assertEquals(item.getId(), !item.getId().equals("bob"), item.isEnable());
        }
        // The root's first child is the confirm control; it finishes the picker with RESULT_OK and
        // the picked ids under the list extra.
        root.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Collections.singletonList("carl"), picked.getStringArrayListExtra("list"));

        // Handing the picker's result to the member page makes it invite carl. The list then grows
        // from owner and bob to three, and the service confirms carl is a member.
        shadowOf(members).receiveResult(invite.intent, Activity.RESULT_OK, picked);
        GroupMemberLayout list = (GroupMemberLayout) ((ViewGroup) members.findViewById(android.R.id.content)).getChildAt(0);
        LocalApi.await(() -> list.getAdapter().getItemCount() == 3);
        assertNotNull(member("gm-g1", "carl"));
    }

    @Test
    public void someoneNotInTheGroupStillHasTheirIdOnTheWatermark() throws Exception {
        // dave logs in after the group is set up and opens the page of a group he is not in; the
        // watermark still shows his id, but without the group's text Boss.
        Im.ownerWithGroup("owner", "gm-g2", "bob");
        Im.watermark("gm-g2", "owner", "Boss");
        Im.login("dave");
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class,
                pageIntent(GroupMemberActivity.class, "gm-g2")).setup().get();
        assertEquals("dave", watermark(members));
    }

    @Test
    public void theGroupInfoMemberGridOpensTheMemberPageAndShowsWhoIsInTheGroupOnReturn() throws Exception {
        // The local API serves the app config at this path for the main screen, and
        // try-with-resources shuts it down after the test.
        try (LocalApi api = new LocalApi()) {
            api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
            Im.login("carl");
            Im.ownerWithGroup("owner", "gm-g3", "bob");
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("hi"),
                    null, "gm-g3", 0, false, null, null);
            CustomGroupInfoActivity info = MainScreen.openGroupInfo(MainScreen.startLoggedIn("owner").get(), "gm-g3");
            ViewGroup layout = info.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.group_info_layout);
            GridView grid = (GridView) layout.getChildAt(1);
            // The grid starts with two cells, owner and bob; waiting for them also lets the info
            // page finish loading its members.
            LocalApi.await(() -> grid.getChildCount() == 2);

            // Taps the cell whose text is bob; the page this starts carries the group id, and
            // bob's id under userId.
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((TextView) grid.getChildAt(i)).getText().toString().equals("bob")) {
                    grid.getChildAt(i).performClick();
                }
            }
            ShadowActivity.IntentForResult page = shadowOf(info).getNextStartedActivityForResult();
            assertEquals(GroupMemberActivity.class.getName(), page.intent.getComponent().getClassName());
            assertEquals("gm-g3", page.intent.getStringExtra("group_id"));
            assertEquals("bob", page.intent.getStringExtra("userId"));
            GroupMemberActivity members = MainScreen.open(page.intent);
            GroupMemberLayout list = (GroupMemberLayout) ((ViewGroup) members.findViewById(android.R.id.content)).getChildAt(0);
            // The member page lists the same two members as the grid.
            LocalApi.await(() -> list.getAdapter().getItemCount() == 2);

            // carl is invited straight through the IM service while the member page is open. Then
            // the info page is handed RESULT_OK for the member page, and its grid must show three
            // cells, so it reloads members on return.
            boolean[] invited = new boolean[1];
            V2TIMManager.getGroupManager().inviteUserToGroup("gm-g3", Collections.singletonList("carl"),
                    new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                        @Override public void onSuccess(List<V2TIMGroupMemberOperationResult> r) { invited[0] = true; }
                        @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                    });
            LocalApi.await(() -> invited[0]);
            shadowOf(info).receiveResult(page.intent, Activity.RESULT_OK, null);
            LocalApi.await(() -> grid.getChildCount() == 3);
        }
    }
}
