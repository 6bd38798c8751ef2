/*
 * Opens a group chat when a notification carries a group id. It calls OfflinePushHandler.openChat
 * with 2, the id and the optional group name. The key and subKey are not checked.
 */
package app.core;

import android.text.TextUtils;

import com.meldero.maiyou.main.MainActivity;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.Map;

/**
 * A group chat created from the contacts page opens at once.
 */
public final class ChatGroupEvent implements ITUINotification {
    public final MainActivity activity;

    public ChatGroupEvent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNotifyEvent(String key, String subKey, Map param) {
        // Without a parameter map there is no group to open.
        if (param == null) {
            return;
        }
        Object groupId = param.get("groupId");
        Object groupName = param.get("groupName");
        // The id is tested through its text, so an id whose string is empty is ignored. A missing
        // name is passed on as null.
        if (groupId != null && !TextUtils.isEmpty(groupId.toString())) {
            OfflinePushHandler.openChat(2, groupId.toString(), groupName == null ? null : groupName.toString());
        }
    }
}
