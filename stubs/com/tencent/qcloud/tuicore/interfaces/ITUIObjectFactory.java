package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** Makes objects by name for TUICore.createObject. */
public interface ITUIObjectFactory {
    Object onCreateObject(String objectName, Map<String, Object> param);
}
