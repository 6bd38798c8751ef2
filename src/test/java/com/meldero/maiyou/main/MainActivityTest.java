package com.meldero.maiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.TabAdapter;

/** The main screen after a start with a stored login: its tabs, their switching and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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

    @Test
    public void aLoggedInStartShowsTheFourTabsAndATapSwitchesPage() throws Exception {
        MainActivity main = MainScreen.startLoggedIn("ann").get();
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        assertEquals("ann", V2TIMManager.getInstance().getLoginUser());
        assertFalse(main.isFinishing());
        assertEquals("conversation", main.tabs.get(0).tag);
        assertEquals("workbench", main.tabs.get(1).tag);
        assertEquals("contacts", main.tabs.get(2).tag);
        assertEquals("profile", main.tabs.get(3).tag);
        assertEquals(main.conversationTab, main.currentTab);
        assertEquals(0, main.viewPager.getCurrentItem());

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

        LocalApi.await(() -> main.conversationTab.unreadCount == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView badge = ((TabAdapter.TabHolder) main.tabList.findViewHolderForAdapterPosition(0)).badge;
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void withoutAnImLoginTheScreenGoesBackToTheLauncher() throws Exception {
        ActivityController<MainActivity> controller = MainScreen.startLoggedIn("ann").pause();
        V2TIMManager.getInstance().logout(null);
        MainActivity main = controller.resume().get();
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
