package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.TextUtils;

public class TUIChatUtils {
    /** A topic id is the community group id followed by "@TOPIC#" and the topic's own part. */
    public static boolean isTopicGroup(String groupId) {
        return !TextUtils.isEmpty(groupId) && groupId.startsWith("@TGS#_") && groupId.contains("@TOPIC#");
    }
}
