/*
 * Launches a message-search screen scoped to one conversation. The peer entry point passes chat
 * type 1 and the group entry point passes 2. Both delegate to the general method, which fills an
 * explicit Intent with the conversation's id, name, avatar URL and optional group type, then
 * starts it from the given context.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class ConversationSearchStarter {
    private static final String TAG = "ConversationSearchStarter";

    private ConversationSearchStarter() {}

    public static void startC2CMessageSearch(Context context, String peer, String peerName, String faceUrl) {
        startConversationMessageSearch(context, 1, peer, peerName, faceUrl, null);
    }

    public static void startGroupMessageSearch(Context context, String groupId, String groupName, String faceUrl, String groupType) {
        startConversationMessageSearch(context, 2, groupId, groupName, faceUrl, groupType);
    }

    /**
     * Does nothing when the context is null or chatId is empty. The target activity is named only
     * by a string, so an unresolvable target shows up as the exception caught and logged below,
     * and the caller learns nothing either way.
     */
    public static void startConversationMessageSearch(Context context, int chatType, String chatId, String chatName, String faceUrl, String groupType) {
        if (context == null || TextUtils.isEmpty(chatId)) {
            return;
        }
        final Intent intent = new Intent();
        intent.setClassName(context, "com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMoreMsgListActivity");
        intent.putExtra("search_key_words", "");
        intent.putExtra("hide_conversation_header", true);
        intent.putExtra("chatType", chatType);
        intent.putExtra("chatId", chatId);
        // Falls back to the id as the display name. For example, chatName "" with chatId "g42"
        // shows "g42".
        intent.putExtra("chatName", !TextUtils.isEmpty(chatName) ? chatName : chatId);
        intent.putExtra("faceUrl", faceUrl);
        if (!TextUtils.isEmpty(groupType)) {
            intent.putExtra("groupType", groupType);
        }
        // Starting an activity from a non-Activity context, such as an application context,
        // requires this flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            TUIChatLog.e(TAG, "startConversationMessageSearch failed: " + e.getMessage());
        }
    }
}
