package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** Listens to the events sent through TUICore.notifyEvent under a key and sub key. */
public interface ITUINotification {
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
