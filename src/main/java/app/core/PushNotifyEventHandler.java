/*
 * Listens for TIMPushNotifyEvent notifications and passes the extras' ext string to the offline
 * push handler. Events whose key or subKey differs, or whose extras are null, are ignored.
 */
package app.core;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.Map;

public final class PushNotifyEventHandler implements ITUINotification {
    @Override
    public final void onNotifyEvent(String key, String subKey, Map extras) {
        if ("TIMPushNotifyEvent".equals(key)
                && "TIMPushNotifyEvent".equals(subKey)
                && extras != null) {
            String offlinePushExt = (String) extras.get("ext");
            OfflinePushHandler.handleOfflinePush(offlinePushExt, null);
        }
    }
}
