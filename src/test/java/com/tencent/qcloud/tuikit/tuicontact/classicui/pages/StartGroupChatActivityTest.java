/*
 * Walks the create-group flow from the conversations tab's menu. Friends are ticked in the contact
 * list and a name is typed; the create control then opens the group type picker, whose result
 * makes the group and opens its chat. Each test starts a local API serving the app config, logs
 * ann in through the main screen and reaches the page the way a user does. Rows of the page are
 * found by position through AddMoreActivityTest.row: 0 is the name field, 1 the create control and
 * 2 the contact list.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Making a group chat from the conversations tab's menu: friends picked, a type picked, the chat opened. */
@RunWith(RobolectricTestRunner.class)
public class StartGroupChatActivityTest {
    /**
     * A fresh instance for each test, started before it and closed after it.
     */
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** Opens the page from the conversations tab's menu ("create group chat") with the friend list loaded. */
    private static StartGroupChatActivity open() throws Exception {
        MainActivity main = MainScreen.startLoggedIn("ann").get();
        // The title bar's right icon opens the pop menu, and item 2 of its list is the create
        // group chat entry.
        main.titleBar.getRightIcon().performClick();
        main.popMenu.listView.performItemClick(null, 2, 2);
        // The page's intent is the last one started from the menu, checked to target the create
        // page before it is built.
        Intent intent = AddMoreActivityTest.lastStarted();
        assertEquals(StartGroupChatActivity.class.getName(), intent.getComponent().getClassName());
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the starts so far are recorded here too; what the page starts for a result comes next
        }
        // Built from the captured intent, so the page runs with whatever extras the menu put in.
        return Robolectric.buildActivity(StartGroupChatActivity.class, intent).setup().get();
    }

    /** Taps the friend's row in the page's list. */
    private static void tap(StartGroupChatActivity page, String userId) throws InterruptedException {
        GroupMemberActivityTest.tap((ContactListView) AddMoreActivityTest.row(page, 2), userId);
    }

    @Test
    public void thePickedFriendsGetAGroupOfThePickedTypeAndItsChatOpens() throws Exception {
        Im.friends("ann", "bob", "carl");
        StartGroupChatActivity page = open();
        // Only bob is ticked, so carl, though a friend, must stay out of the group.
        tap(page, "bob");
        ((EditText) AddMoreActivityTest.row(page, 0)).setText("Weekend");
        AddMoreActivityTest.row(page, 1).performClick();

        // The create control does not make the group at once: it first asks for a type through a
        // page started for a result.
        ShadowActivity.IntentForResult typePick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(GroupTypeSelectActivity.class.getName(), typePick.intent.getComponent().getClassName());
        GroupTypeSelectActivity types = Robolectric.buildActivity(GroupTypeSelectActivity.class, typePick.intent).setup().get();
        RecyclerView typeList = (RecyclerView) ((ViewGroup) types.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 in the type list is the choice that comes back as the public group type, as
        // the chat intent below checks.
        typeList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(types.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        // The type page's result is passed to the create page by hand; the page then makes the
        // group, opens the chat and finishes.
        shadowOf(page).receiveResult(typePick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());

        LocalApi.await(page::isFinishing);
        Intent chat = AddMoreActivityTest.lastStarted();
        assertEquals("Weekend", chat.getStringExtra("chatName"));
        assertEquals(V2TIMManager.GROUP_TYPE_PUBLIC, chat.getStringExtra("groupType"));
        Set<String> members = new TreeSet<>();
        boolean[] done = new boolean[1];
        // All three ids are asked for, but carl is not a member, so only ann and bob come back.
        // The TreeSet sorts them, so the string is "[ann, bob]".
        V2TIMManager.getGroupManager().getGroupMembersInfo(chat.getStringExtra("chatId"), Arrays.asList("ann", "bob", "carl"),
                new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override public void onSuccess(List<V2TIMGroupMemberFullInfo> list) {
                        list.forEach(m -> members.add(m.getUserID()));
                        done[0] = true;
                    }
                    @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                });
        LocalApi.await(() -> done[0]);
        assertEquals("[ann, bob]", members.toString());
    }

    @Test
    public void aFriendPickedAndUnpickedLeavesNoOneToMakeAGroupWith() throws Exception {
        // With bob ticked and then unticked, no one is picked, so the create control shows the
        // toast checked below and starts nothing.
        Im.friends("ann", "bob");
        StartGroupChatActivity page = open();
        tap(page, "bob");
        tap(page, "bob");
        AddMoreActivityTest.row(page, 1).performClick();
        assertEquals("请选择成员", ShadowToast.getTextOfLatestToast());
        assertNull(AddMoreActivityTest.lastStarted());
    }
}
