package app.core;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * Tells the user of a new message once its receive options allow it: notifyMessage shows it as the
 * new-message notice, isMentioned tells whether a group message mentions the logged-in user.
 */
public final class MessageNotifier {
    public final RecvMessageListener notice;

    public MessageNotifier(RecvMessageListener notice) {
        this.notice = notice;
    }

    public static void notifyMessage(MessageNotifier owner, V2TIMMessage message) {
        owner.notice.onRecvNewMessage(message);
    }

    public static boolean isMentioned(MessageNotifier owner, V2TIMMessage message) {
        List<String> atUsers = message.getGroupAtUserList();
        return atUsers != null && atUsers.contains(V2TIMManager.getInstance().getLoginUser());
    }
}
