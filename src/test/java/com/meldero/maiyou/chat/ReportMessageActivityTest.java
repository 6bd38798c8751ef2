package com.meldero.maiyou.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reporting a chat message: the message shown, and the report posted with its details, for group messages only. */
@RunWith(RobolectricTestRunner.class)
public class ReportMessageActivityTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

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
        assertEquals("ID: u9", activity.senderIdText.getText().toString());
        assertEquals("buy now", activity.messageContentText.getText().toString());

        CheckBox third = activity.checkBoxes.get(2);
        third.setChecked(true);
        activity.detailInput.setText(" spam ");
        assertEquals("6", activity.charCountText.getText().toString());
        activity.submitButton.performClick();

        LocalApi.await(activity::isFinishing);
        String request = api.requests.stream().filter(r -> r.contains("/report/")).findFirst().get();
        assertTrue(request, request.startsWith("POST /api/v1/report/message "));
        for (String field : new String[] {"\"groupId\":\"rm-1\"", "\"reportedTxAccount\":\"u9\"", "\"messageId\":\"m-7\"",
                "\"msgSeq\":31", "\"messageText\":\"buy now\"", "\"reasons\":\"" + third.getText() + "\"", "\"detail\":\"spam\""}) {
            assertTrue(request, request.contains(field));
        }
        assertEquals("举报已提交，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageOutsideAGroupIsNotReported() throws Exception {
        ReportMessageActivity activity = open(null, "c2c");
        activity.checkBoxes.get(0).setChecked(true);
        activity.submitButton.performClick();
        LocalApi.await(() -> activity.submitButton.isEnabled());
        assertEquals("仅支持举报群聊消息", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests.stream().noneMatch(r -> r.contains("/report/")));
    }
}
