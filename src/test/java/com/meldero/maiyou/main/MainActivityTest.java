/*
 * Drives MainActivity through Robolectric against a LocalApi stub that serves the app config,
 * built fresh before each test and closed after it. Every test enters through
 * MainScreen.startLoggedIn. It then either taps rows of the tab RecyclerView or feeds the IM SDK
 * events, and waits with LocalApi.await until the activity's fields (currentTab, unreadCount, the
 * tab badge) catch up. The lifecycle tests pause the controller, change IM or token state, and
 * resume it so that the activity's resume checks run. The friend-request test sets up users and
 * requests before the screen starts, so the contacts tab finds them when it opens.
 */
package com.meldero.maiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.ConstantHolder;
import app.core.StringIds;
import app.core.TabAdapter;
import app.core.TokenManager;

/**
 * The main screen after a start with a stored login: its tabs, their switching, the unread badge
 * and the friend requests on the contacts tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        // Registered in setup so the config answer is in place before any test builds an activity.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
    }

    @After
    public void stopApi() {
        // Each test gets its own LocalApi, so stubs and recorded requests never carry over;
        // closing releases this one.
        api.close();
    }

    @Test
    public void aLoggedInStartShowsTheFourTabsAndATapSwitchesPage() throws Exception {
        MainActivity main = MainScreen.startLoggedIn("ann").get();
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        assertEquals("ann", V2TIMManager.getInstance().getLoginUser());
        assertFalse(main.isFinishing());
        // The tab order is fixed: index 0 is conversation, 1 workbench, 2 contacts and 3 profile,
        // and every later tap by position relies on it.
        assertEquals("conversation", main.tabs.get(0).tag);
        assertEquals("workbench", main.tabs.get(1).tag);
        assertEquals("contacts", main.tabs.get(2).tag);
        assertEquals("profile", main.tabs.get(3).tag);
        assertEquals(main.conversationTab, main.currentTab);
        assertEquals(0, main.viewPager.getCurrentItem());

        // Tapping position 2 is expected to move both currentTab and the ViewPager, and to save
        // the tab's tag under selected_main_tab in the main_ui_state preferences.
        main.tabList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(main.contactTab, main.currentTab);
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals("contacts", main.getSharedPreferences("main_ui_state", 0).getString("selected_main_tab", null));
    }

    @Test
    public void aMessageFromAnotherUserShowsOnTheConversationsBadge() throws Exception {
        Im.ownerWithGroup("ann", "ann-and-bob", "bob");
        MainActivity main = MainScreen.startLoggedIn("ann").get();
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("hi");
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, "ann", "bob", null);

        // The unread count is awaited before the view is read, since it may change outside the
        // main thread.
        LocalApi.await(() -> main.conversationTab.unreadCount == 1);
        // Runs the work posted to the main looper, such as rebinding the tab, so the badge shows
        // the new count and not the old one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView badge = ((TabAdapter.TabHolder) main.tabList.findViewHolderForAdapterPosition(0)).badge;
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void withoutAnImLoginTheScreenGoesBackToTheLauncher() throws Exception {
        // Pausing first lets the IM logout happen while the screen is in the background; the
        // resume that follows has to notice it.
        ActivityController<MainActivity> controller = MainScreen.startLoggedIn("ann").pause();
        V2TIMManager.getInstance().logout(null);
        // On resume without an IM login the activity finishes and starts SplashActivity, which is
        // the next intent Robolectric recorded.
        MainActivity main = controller.resume().get();
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumingWithARefreshTokenMinutesFromExpiryRefreshesAndKeepsTheUserSig() throws Exception {
        ActivityController<MainActivity> controller = MainScreen.startLoggedIn("ann").pause();
        TokenManager tokens = TokenManager.getInstance(controller.get());
        // Stores a login whose refresh token is minutes from expiry, as the test name says, with
        // "sig" as the user sig.
        tokens.saveTokens("access", "refresh", 3600, 200, "ann", "sig", "secret");
        // The refresh answer carries an empty userSig, and the last assertion checks that it does
        // not replace the stored one.
        api.ok("/api/v1/auth/refresh-token", "{\"accessToken\":\"access-2\",\"refreshToken\":\"refresh-2\","
                + "\"expiresIn\":7200,\"refreshExpiresIn\":2592000,\"userId\":\"ann\",\"userSig\":\"\"}");

        controller.resume();
        // Recorded requests read "METHOD path body", so the space after the path pins the match to
        // this exact endpoint.
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST /api/v1/auth/refresh-token ")));
        LocalApi.await(() -> "access-2".equals(tokens.getAccessToken()));
        // The secondary token still holds "sig", the user sig saved before the refresh.
        assertEquals("sig", tokens.getSecondaryToken());
    }

    @Test
    public void backOnTheConversationTabTheTitleStillSaysConnecting() throws Exception {
        MainActivity main = MainScreen.startLoggedIn("ann").get();
        main.tabList.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Puts the IM connection into the connecting state while a tab other than conversations is
        // shown.
        ConstantHolder.empty.imSdkListener.onConnecting();

        // Coming back to the conversation tab must show the connecting title again, not the plain
        // one.
        main.tabList.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView title = main.titleBar.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.page_title_left_text);
        assertEquals(main.getString(StringIds.conversation_title_connecting), title.getText().toString());
    }

    /** The logged-in user asks the other to be friends, with these words. */
    private static void requestFriend(String userId, String words) throws InterruptedException {
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId);
        application.setAddWording(words);
        // A one-element array lets the anonymous callback set a flag that the enclosing method can
        // read.
        boolean[] done = new boolean[1];
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override public void onSuccess(V2TIMFriendOperationResult result) { done[0] = true; }
            // An SDK error is thrown as an AssertionError carrying the SDK's description.
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        // Returns only after the SDK has confirmed the request.
        LocalApi.await(() -> done[0]);
    }

    @Test
    public void theContactsTabListsAReceivedFriendRequestToOpenOrAccept() throws Exception {
        Im.login("carl");
        Im.login("ann");
        // The request worded "hi carl" is not addressed to ann, so it must not show in ann's list,
        // which is why exactly one row is expected below.
        requestFriend("carl", "hi carl");
        Im.login("bob");
        V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        profile.setNickname("Bob");
        // Gives bob the nickname "Bob", which the request row shows in front of the wording.
        Im.call(cb -> V2TIMManager.getInstance().setSelfInfo(profile, cb));
        requestFriend("ann", "hi, it's bob");
        MainActivity main = MainScreen.startLoggedIn("ann").get();
        main.tabList.findViewHolderForAdapterPosition(2).itemView.performClick();
        ViewGroup tab = (ViewGroup) main.contactTab.fragment.getView();
        // The contacts tab's first child is the request list and its second the friend list, as
        // both casts rely on.
        RecyclerView requests = (RecyclerView) tab.getChildAt(0);
        // Waits for the data and for a bound row, because the row's views are read right after.
        LocalApi.await(() -> requests.getAdapter().getItemCount() == 1 && requests.findViewHolderForAdapterPosition(0) != null);
        LinearLayout row = (LinearLayout) requests.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bob: hi, it's bob", ((TextView) row.getChildAt(0)).getText().toString());
        // The pending request also counts as unread on the contacts tab.
        LocalApi.await(() -> main.contactTab.unreadCount == 1);

        // Tapping the row body opens the requester's friend profile, with their ID passed as
        // chatId.
        row.performClick();
        Intent profilePage = MainScreen.lastStarted();
        assertEquals("com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity",
                profilePage.getComponent().getClassName());
        assertEquals("bob", profilePage.getStringExtra("chatId"));

        // The row's second child accepts the request: the unread count drops to 0, bob appears in
        // the friend list, and the button is disabled so it cannot be pressed twice.
        row.getChildAt(1).performClick();
        ContactListView friends = (ContactListView) tab.getChildAt(1);
        LocalApi.await(() -> main.contactTab.unreadCount == 0
                && friends.getAdapter().getDataSource().stream().map(ContactItemBean::getId).anyMatch("bob"::equals));
        assertFalse(row.getChildAt(1).isEnabled());
    }
}
