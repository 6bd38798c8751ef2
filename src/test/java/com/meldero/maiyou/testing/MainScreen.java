package com.meldero.maiyou.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.chat.CustomGroupInfoActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.ProfileFragment;
import com.meldero.maiyou.profile.SettingsActivity;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListAdapter;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.AccountManager;
import app.core.TokenManager;

/**
 * The main screen as the app reaches it: a start with a stored login of the user (the test answers
 * /api/v1/config/app), and the main screen the launcher goes on to.
 */
public final class MainScreen {
    private MainScreen() {
    }

    /** Stores a login as the login page does, starts the app and opens the screen it goes on to. */
    public static ActivityController<MainActivity> startLoggedIn(String user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TokenManager.getInstance(app).saveTokens("access", "refresh", 3600, 30 * 86400L, user, "sig", "secret");
        AccountManager.getInstance().setLoggedIn(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        LocalApi.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** Starts logged in, taps the profile tab and its settings row, and opens the settings screen. */
    public static SettingsActivity settings(String user) throws Exception {
        MainActivity main = startLoggedIn(user).get();
        profileTab(main).settingsItem.performClick();
        return opened(main, SettingsActivity.class);
    }

    /** Taps the main screen's profile tab and gives its page. */
    public static ProfileFragment profileTab(MainActivity main) {
        main.tabList.findViewHolderForAdapterPosition(3).itemView.performClick();
        return (ProfileFragment) main.profileTab.fragment;
    }

    /** Opens the screen the activity last started, which must be the given one. */
    public static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity started last (the queue hands out the latest first); the earlier starts are dropped. */
    public static Intent lastStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent last = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // dropped
        }
        return last;
    }

    /** Opens the activity the intent starts, as the system would. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the conversation (for example "group_g1") on the conversations tab and opens the chat it starts. */
    public static FragmentActivity openChat(MainActivity main, String conversationId) throws Exception {
        Fragment tab = main.conversationTab.fragment;
        RecyclerView[] rows = new RecyclerView[1];
        int[] at = {-1};
        LocalApi.await(() -> {
            List<Fragment> lists = tab.getChildFragmentManager().getFragments();
            if (lists.isEmpty() || lists.get(0).getView() == null) {
                return false;
            }
            ViewGroup root = (ViewGroup) lists.get(0).getView();
            rows[0] = (RecyclerView) root.getChildAt(root.getChildCount() - 1);
            List<ConversationInfo> data = ((ConversationListAdapter) rows[0].getAdapter()).getDataSource();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getConversationId().equals(conversationId)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0 && rows[0].findViewHolderForAdapterPosition(at[0]) != null;
        });
        rows[0].findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        return open(lastStarted());
    }

    /** Opens the group's chat from the conversations tab, then the group's info page from the chat's title bar. */
    public static CustomGroupInfoActivity openGroupInfo(MainActivity main, String groupId) throws Exception {
        FragmentActivity chat = openChat(main, "group_" + groupId);
        TitleBarLayout titleBar = chat.findViewById(R.id.chat_title_bar);
        LocalApi.await(() -> titleBar.getRightIcon().hasOnClickListeners());
        titleBar.getRightIcon().performClick();
        return open(lastStarted());
    }
}
