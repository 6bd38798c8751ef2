/*
 * Tests the message report page two ways: opened directly with a fixed set of message extras, and
 * reached by long-pressing a group message in a chat built with the IM test helpers. A LocalApi
 * stub, fresh per test, answers the report endpoint and logs requests. The page shows the sender
 * and text from its extras and counts the detail's characters. On submit it posts the message's
 * details, or, in the c2c case, refuses with a toast and sends nothing.
 */
package com.meldero.maiyou.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a chat message from its long-press menu: the message shown, and the report posted with
 * its details, for group messages only.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportMessageActivityTest {
    /**
     * Each test gets its own stub from startApi, and stopApi closes it.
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
     * Fixed extras: message m-7 from u9 (Bea) with text "buy now", seq 31 and time 1700000000. The
     * conversation id is "group_" plus the group id, so a null group id gives "group_null".
     */
    private static ReportMessageActivity open(String groupId, String conversationType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportMessageActivity.class)
                .putExtra("messageId", "m-7").putExtra("senderId", "u9").putExtra("senderNickname", "Bea")
                .putExtra("messageText", "buy now").putExtra("conversationType", conversationType)
                .putExtra("conversationId", "group_" + groupId).putExtra("groupId", groupId)
                .putExtra("msgSeq", 31L).putExtra("msgTime", 1700000000L);
        return Robolectric.buildActivity(ReportMessageActivity.class, intent).setup().get();
    }

    @Test
    public void aGroupMessageIsShownAndReportedWithItsDetails() throws Exception {
        api.ok("/api/v1/report/message", "null");
        ReportMessageActivity activity = open("rm-1", "group");
        assertEquals("Bea", activity.senderNicknameText.getText().toString());
        // The sender id is shown with an "ID: " prefix.
        assertEquals("ID: u9", activity.senderIdText.getText().toString());
        assertEquals("buy now", activity.messageContentText.getText().toString());

        CheckBox third = activity.checkBoxes.get(2);
        third.setChecked(true);
        activity.detailInput.setText(" spam ");
        // The count is of the raw text: " spam " is 6 characters counting both spaces, while the
        // posted detail is trimmed to "spam".
        assertEquals("6", activity.charCountText.getText().toString());
        activity.submitButton.performClick();

        // The page finishes only after a successful post, so this waits for the response.
        LocalApi.await(activity::isFinishing);
        String request = api.requests.stream().filter(r -> r.contains("/report/")).findFirst().get();
        assertTrue(request, request.startsWith("POST /api/v1/report/message "));
        // msgSeq is posted as a bare JSON number, and the other fields as quoted strings.
        for (String field : new String[] {"\"groupId\":\"rm-1\"", "\"reportedTxAccount\":\"u9\"", "\"messageId\":\"m-7\"",
                "\"msgSeq\":31", "\"messageText\":\"buy now\"", "\"reasons\":\"" + third.getText() + "\"", "\"detail\":\"spam\""}) {
            assertTrue(request, request.contains(field));
        }
        assertEquals("举报已提交，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageOutsideAGroupIsNotReported() throws Exception {
        // A reason is checked, so the toast that follows comes from the group-only rule rather
        // than from the no-reason check.
        ReportMessageActivity activity = open(null, "c2c");
        activity.checkBoxes.get(0).setChecked(true);
        activity.submitButton.performClick();
        // The button being enabled again shows the submit has been handled.
        LocalApi.await(() -> activity.submitButton.isEnabled());
        assertEquals("仅支持举报群聊消息", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests.stream().noneMatch(r -> r.contains("/report/")));
    }

    @Test
    public void aLongPressOnAGroupMessageOffersToReportItWithItsDetails() throws Exception {
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        Im.ownerWithGroup("owner", "rm-g2", "bob");
        // bob logs in and sends the message, so its sender is bob, as the intent's senderId below
        // confirms.
        Im.login("bob");
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("buy now"),
                null, "rm-g2", 0, false, null, null);
        ChatView chat = MainScreen.openChat(MainScreen.startLoggedIn("owner").get(), "group_rm-g2").findViewById(R.id.chat_layout);
        RecyclerView messages = chat.getMessageLayout();
        // The chat binds asynchronously; the wait is for the single sent message.
        LocalApi.await(() -> messages.getChildCount() == 1);

        messages.getChildAt(0).performLongClick();
        // The long press shows the message menu in a popup window; its first entry is Report.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Report", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        Intent intent = MainScreen.lastStarted();
        assertEquals(ReportMessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("rm-g2", intent.getStringExtra("groupId"));
        assertEquals("group_rm-g2", intent.getStringExtra("conversationId"));
        assertEquals("bob", intent.getStringExtra("senderId"));
        // The seq comes from the send, so only a positive value is required rather than an exact
        // one.
        assertTrue(intent.getLongExtra("msgSeq", 0) > 0);
        ReportMessageActivity page = MainScreen.open(intent);
        assertEquals("buy now", page.messageContentText.getText().toString());
        assertEquals("ID: bob", page.senderIdText.getText().toString());
    }
}
