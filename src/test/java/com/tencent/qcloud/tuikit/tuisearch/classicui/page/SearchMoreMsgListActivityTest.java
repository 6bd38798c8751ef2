/*
 * Checks the group chat-history search reached from the group info page. When the group's privacy
 * setting asks for it, the search page is secured against screenshots and shows a watermark with
 * the viewer's id, and typing a word lists the matching messages. One helper makes the group,
 * writes the privacy setting into the group's custom info and sends the messages. Another opens
 * the info page, taps its search row and builds the search page from the intent it starts. Two
 * small readers report the watermark view and the window's secure flag.
 */
package com.tencent.qcloud.tuikit.tuisearch.classicui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.chat.CustomGroupInfoActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A group's chat-history search, opened from the group info page's search row: the messages that
 * hold the words typed, behind the screen lock and watermark of the group's privacy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMoreMsgListActivityTest {
    /**
     * Started before each test and closed after it; unlike the other test classes, no config route
     * is added here.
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

    /** The owner makes the group with bob, sets its privacy setting and writes to it. */
    private static void groupWithMessages(String groupId, String privacy, String... texts) throws Exception {
        Im.ownerWithGroup("owner", groupId, "bob");
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        // The setting is a JSON string stored as UTF-8 bytes under the custom info key
        // privacy_setting.
        info.setCustomInfo(Collections.singletonMap("privacy_setting", privacy.getBytes(StandardCharsets.UTF_8)));
        boolean[] done = new boolean[1];
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        // Waits for the setting to be stored before messages go out and before any page can read
        // it.
        LocalApi.await(() -> done[0]);
        // Messages are sent without waiting for their callbacks.
        for (String text : texts) {
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text),
                    null, groupId, 0, false, null, null);
        }
    }

    /** Taps the search row of the group info page, as the user does, and opens the page it starts. */
    private static SearchMoreMsgListActivity openFromGroupInfo(String groupId) {
        // Built from the application context, with the group id the info page reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomGroupInfoActivity.class)
                .putExtra("group_id", groupId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomGroupInfoActivity info = Robolectric.buildActivity(CustomGroupInfoActivity.class, intent).setup().get();
        // Runs the main looper for 800 ms of virtual time, so the info fragment can load the group
        // and lay out its rows before the search row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The search row is found by its tag inside the group info layout.
        info.infoFragment.getView().findViewById(R.id.group_info_layout)
                .findViewWithTag("search_chat_history_item").performClick();
        Intent search = shadowOf(info).getNextStartedActivity();
        assertEquals(SearchMoreMsgListActivity.class.getName(), search.getComponent().getClassName());
        // The search page must get chat type 2 and the group id; 0 is the default if the extra is
        // absent.
        assertEquals(2, search.getIntExtra("chatType", 0));
        assertEquals(groupId, search.getStringExtra("chatId"));
        return Robolectric.buildActivity(SearchMoreMsgListActivity.class, search).setup().get();
    }

    private static WatermarkView watermark(SearchMoreMsgListActivity page) {
        // Returns the first WatermarkView directly under the content frame, or null while none has
        // been added.
        ViewGroup content = page.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WatermarkView) {
                return (WatermarkView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean secure(SearchMoreMsgListActivity page) {
        // FLAG_SECURE is one bit in the window's flags, so it is masked out and tested against
        // zero.
        return (page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void aMembersSearchFindsTheGroupsMessagesUnderTheScreenLockAndWatermark() throws Exception {
        // Screenshots are limited to admins and the watermark is on. So bob, an ordinary member,
        // should see a secured window and a watermark that contains his id.
        groupWithMessages("search-g1", "{\"screenshotPermission\":\"admin\",\"watermarkEnabled\":true}",
                "meet at nine", "bye");
        Im.login("bob");
        SearchMoreMsgListActivity page = openFromGroupInfo("search-g1");
        // The three conditions are polled together, because the privacy setting takes effect some
        // time after the page starts.
        LocalApi.await(() -> secure(page) && watermark(page) != null && watermark(page).getVisibility() == View.VISIBLE);
        assertTrue(watermark(page).getWatermarkText(), watermark(page).getWatermarkText().contains("bob"));

        // The root layout holds the search field at index 0 and the result list at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("nine");
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        // Of the two messages, only "meet at nine" holds the word nine, so the list settles at one
        // item.
        LocalApi.await(() -> list.getAdapter().getItemCount() == 1);
    }
}
