/*
 * Sets up a group whose id carries the "@RBT#" chatbot prefix and sends one text into it. It then
 * opens the group chat page and checks that the title bar's right button, once its dialog is
 * confirmed, empties both the message list on screen and the group's stored history.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A chatbot's chat (id "@RBT#..."): its title bar button clears the chat's history. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotGroupChatTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    @Test
    public void theTitleButtonOfAChatbotChatClearsItsHistoryOnConfirm() throws Exception {
        // The owner creates @RBT#bot1 with bob and sends "hi bot" as the owner, so the page starts
        // with exactly one message.
        Im.ownerWithGroup("owner", "@RBT#bot1", "bob");
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("hi bot"),
                null, "@RBT#bot1", 0, false, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TUIGroupChatActivity.class)
                .putExtra("chatId", "@RBT#bot1").putExtra("chatType", 2).putExtra("chatName", "bot1")
                .putExtra("groupType", "Public");
        TUIGroupChatActivity activity = Robolectric.buildActivity(TUIGroupChatActivity.class, intent).setup().get();
        // Idling the main looper lets the fragment attach and post its first load before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TUIGroupChatFragment page = (TUIGroupChatFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.chatView.getMessageLayout();
        // Waits for both the message and the title button's listener; the listener is set
        // separately from the list load.
        LocalApi.await(() -> list.getAdapter().getItemCount() == 1 && page.titleBar.getRightGroup().hasOnClickListeners());

        page.titleBar.getRightGroup().performClick();
        // The click only opens a confirm dialog; pressing its positive button is what clears the
        // chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        LocalApi.await(() -> list.getAdapter().getItemCount() == 0);
        // The one-element array receives the callback's result. Null means no answer yet, and
        // onError fails the test.
        List<?>[] history = new List<?>[1];
        V2TIMManager.getMessageManager().getGroupHistoryMessageList("@RBT#bot1", 10, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override public void onSuccess(List<V2TIMMessage> messages) { history[0] = messages; }
                    @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                });
        LocalApi.await(() -> history[0] != null);
        // An empty stored history shows the clear reached the saved messages, not only the
        // adapter.
        assertEquals(0, history[0].size());
    }
}
