/*
 * Tests the page listing the groups the user shares with a peer, against a LocalApi stub that each
 * test gets fresh and closes afterwards. One test reaches the page as a user would:
 * openBobsProfile sets up two IM users and a message between them, opens that chat from ann's main
 * screen, taps the message to open bob's profile, and row picks the profile's groups row. The
 * other tests open the page directly with a peerUserId extra and read its adapter's data source.
 * That list is filled asynchronously, so the tests poll it with LocalApi.await.
 */
package com.meldero.maiyou.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The groups the user shares with a peer, fetched from the API server; the peer's profile opens them. */
@RunWith(RobolectricTestRunner.class)
public class CommonGroupListActivityTest {
    /**
     * startApi creates this before every test and stopApi closes it after, so canned answers and
     * the request log never carry over from one test to the next.
     */
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    /**
     * setup runs create, start and resume with only the peerUserId extra; a null peer leaves the
     * extra unset, which the last test relies on.
     */
    private static CommonGroupListActivity open(String peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonGroupListActivity.class)
                .putExtra("peerUserId", peer);
        return Robolectric.buildActivity(CommonGroupListActivity.class, intent).setup().get();
    }

    /**
     * Bob's profile as ann reaches it: from the main screen, their chat on the conversations tab and
     * a tap on bob's message; it shows once bob's nickname is in.
     */
    static FriendProfileActivity openBobsProfile(LocalApi api) throws Exception {
        // Stubs the app config fetch with an SDK app id before startLoggedIn brings up the main
        // screen below.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        // ann is logged in first so her account exists; bob logs in last, so the setSelfInfo call
        // below names bob, not ann.
        Im.login("ann");
        Im.login("bob");
        V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        profile.setNickname("Bob");
        // The nickname set here is the text the final await waits for in row 0.
        Im.call(cb -> V2TIMManager.getInstance().setSelfInfo(profile, cb));
        // Stores one text message between ann and bob, so the chat has exactly one message to show
        // and tap.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                V2TIMManager.getMessageManager().createTextMessage("hi"), "ann", "bob", null);
        ChatView chat = MainScreen.openChat(MainScreen.startLoggedIn("ann").get(), "c2c_bob").findViewById(R.id.chat_layout);
        RecyclerView messages = chat.getMessageLayout();
        // The message list binds asynchronously, so the test polls until the one stored message is
        // laid out before clicking it.
        LocalApi.await(() -> messages.getChildCount() == 1);
        // Tapping the message starts the sender's profile; lastStarted returns that intent and
        // MainScreen.open launches it.
        messages.getChildAt(0).performClick();
        FriendProfileActivity page = MainScreen.open(MainScreen.lastStarted());
        // Row 0 is the nickname row. Waiting for "Bob" there ensures the profile data has arrived
        // before callers click other rows.
        LocalApi.await(() -> ((TextView) row(page, 0)).getText().toString().equals("Bob"));
        return page;
    }

    /** The profile's rows: nickname, id, remark, chat button, groups in common, report. */
    static View row(FriendProfileActivity page, int index) {
        // Walks from the content view to its single root child and then to the child at index, so
        // indexes follow the order of the profile layout's rows; index 4 is the groups-in-common
        // row.
        return ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void theProfilesGroupsInCommonRowListsTheGroupsSharedWithThatUser() throws Exception {
        // Registered before the profile opens, so the list page's fetch finds this one-group
        // answer.
        api.ok("/api/v1/group/common-groups", "{\"groups\":[{\"groupId\":\"g1\",\"groupName\":\"Hosts\"}]}");
        row(openBobsProfile(api), 4).performClick();
        Intent intent = MainScreen.lastStarted();
        assertEquals(CommonGroupListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bob", intent.getStringExtra("peerUserId"));
        CommonGroupListActivity page = MainScreen.open(intent);
        // The list fills once the fetch returns. Each group's name is carried in the row's remark
        // field.
        LocalApi.await(() -> page.contactListView.getAdapter().getDataSource().size() == 1);
        assertEquals("Hosts", page.contactListView.getAdapter().getDataSource().get(0).getRemark());
    }

    @Test
    public void theSharedGroupsAreListedUnderTheirNamesOrIds() throws Exception {
        // There are three entries: a named group, one with an empty name, and one without a
        // groupId. Only two rows are expected, so the id-less entry is dropped and g2's empty name
        // falls back to its id.
        api.ok("/api/v1/group/common-groups", "{\"groups\":[{\"groupId\":\"g1\",\"groupName\":\"Hosts\"},"
                + "{\"groupId\":\"g2\",\"groupName\":\"\"},{\"groupName\":\"no id\"}]}");
        CommonGroupListActivity activity = open("peer7");
        List<ContactItemBean> rows = activity.contactListView.getAdapter().getDataSource();
        LocalApi.await(() -> rows.size() == 2);
        // Logged requests begin with the method and the path followed by a space, so the trailing
        // space keeps a longer path from matching.
        assertTrue(api.requests.toString(), api.requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/group/common-groups ")));
        assertTrue(rows.stream().anyMatch(r -> r.getId().equals("g1") && r.getRemark().equals("Hosts") && r.isGroup()));
        assertTrue(rows.stream().anyMatch(r -> r.getId().equals("g2") && r.getRemark().equals("g2")));
    }

    @Test
    public void withoutAPeerThePageClosesAndAsksNothing() {
        // With a null peer, setup finishes the page, and the request log holds no /group/ call.
        assertTrue(open(null).isFinishing());
        assertTrue(api.requests.stream().noneMatch(r -> r.contains("/group/")));
    }
}
