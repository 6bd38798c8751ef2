/*
 * Builds conversation ids and detects chatbot conversations by prefix.
 */
package com.tencent.qcloud.tuikit.timcommon.util;

public class TIMCommonUtil {
    public static String getConversationIdByID(String id, boolean isGroupID) {
        // For example, id "42" that is not a group gives "c2c_42".
        return (isGroupID ? "group_" : "c2c_") + id;
    }

    /** 判断是否为 chatbot 会话 ID（@RBT#botId） */
    public static boolean isChatbot(String conversationId) {
        return conversationId != null && conversationId.startsWith("@RBT#");
    }
}
