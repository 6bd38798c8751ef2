/*
 * Sends a text through the group chat page's input bar and reads the sent message back from group
 * history to check the "maiyou" object in its cloud custom data. With tokens saved, that object
 * carries an HS256 signature, which the test recomputes and compares. After the tokens are
 * cleared, it keeps the platform field but has no signature. Both tests share sendInGroupChat,
 * which opens the page, types, taps send and polls history.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.TokenManager;

/** A text sent in a group chat carries the sender's signature, made with the secret the login stored. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSendingTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** Types the text in the group chat's input bar and taps send; returns the group's newest message. */
    private static V2TIMMessage sendInGroupChat(String groupId, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TUIGroupChatActivity.class)
                .putExtra("chatId", groupId).putExtra("chatType", 2).putExtra("chatName", groupId)
                .putExtra("groupType", "Public");
        TUIGroupChatActivity activity = Robolectric.buildActivity(TUIGroupChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TUIGroupChatFragment page = (TUIGroupChatFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The input layout's second child is the row holding the text field as its first child and
        // the send button as its second. These indexes depend on that layout order.
        ViewGroup row = (ViewGroup) page.chatView.getInputLayout().getChildAt(1);
        ((EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();

        V2TIMMessage[] newest = new V2TIMMessage[1];
        // Each poll asks history for the single newest message and idles the main looper so the
        // callback runs before the check. A null result, including one from an empty history,
        // keeps the wait going.
        LocalApi.await(() -> {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, 1, null,
                    new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override public void onSuccess(List<V2TIMMessage> list) { newest[0] = list.isEmpty() ? null : list.get(0); }
                        @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                    });
            shadowOf(Looper.getMainLooper()).idle();
            return newest[0] != null;
        });
        return newest[0];
    }

    private static String base64Url(byte[] bytes) {
        // URL-safe alphabet without padding, used for both the body digest and the signature in
        // the comparison.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    @Test
    public void aSentTextIsSignedOverTheGroupTheSenderAndItsText() throws Exception {
        // The last argument matches the HMAC key used below, and "owner" matches the sender field
        // in the signed base.
        TokenManager.getInstance(RuntimeEnvironment.getApplication())
                .saveTokens("access", "refresh", 3600, 86400, "owner", "sig", "sign-key");
        Im.ownerWithGroup("owner", "auth-g1", "bob");

        V2TIMMessage sent = sendInGroupChat("auth-g1", "hello");
        JsonObject auth = JsonParser.parseString(sent.getCloudCustomData()).getAsJsonObject().getAsJsonObject("maiyou");
        assertEquals("HS256", auth.get("alg").getAsString());
        // No policy consent is recorded yet: the device id is the session's anonymous one.
        assertTrue(auth.toString(), auth.get("did").getAsString().startsWith("an-"));
        // The body hash is SHA-256 over the JSON {"text":"hello"}, base64url encoded. The signed
        // base then reads "v1|<ts>|<n>|auth-g1|owner|<body>". The timestamp and nonce are read
        // back from the message itself, since they change with each send.
        String body = base64Url(MessageDigest.getInstance("SHA-256")
                .digest("{\"text\":\"hello\"}".getBytes(StandardCharsets.UTF_8)));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("sign-key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String base = "v1|" + auth.get("ts").getAsLong() + "|" + auth.get("n").getAsString() + "|auth-g1|owner|" + body;
        // A match shows that the key, group, sender and text are all bound into the signature.
        assertEquals(base64Url(mac.doFinal(base.getBytes(StandardCharsets.UTF_8))), auth.get("sig").getAsString());
    }

    @Test
    public void afterTheTokensAreClearedTextsGoUnsigned() throws Exception {
        TokenManager tokens = TokenManager.getInstance(RuntimeEnvironment.getApplication());
        tokens.saveTokens("access", "refresh", 3600, 86400, "owner", "sig", "sign-key");
        // Clearing right after saving leaves no signing secret for the send that follows.
        tokens.clearTokens();
        Im.ownerWithGroup("owner", "auth-g2", "bob");

        JsonObject auth = JsonParser.parseString(sendInGroupChat("auth-g2", "hello").getCloudCustomData())
                .getAsJsonObject().getAsJsonObject("maiyou");
        assertEquals("ANDROID", auth.get("p").getAsString());
        // An unsigned message still carries "p" as "ANDROID" but has neither sig nor alg.
        assertFalse(auth.toString(), auth.has("sig") || auth.has("alg"));
    }
}
