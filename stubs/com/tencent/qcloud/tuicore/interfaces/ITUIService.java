package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** A service registered with TUICore.registerService and called by name. */
public interface ITUIService {
    default Object onCall(String method, Map<String, Object> param) {
        return null;
    }

    default Object onCall(String method, Map<String, Object> param, TUIServiceCallback callback) {
        return onCall(method, param);
    }
}
