package com.tencent.qcloud.tuicore.interfaces;

import java.util.List;
import java.util.Map;

/** Gives the extension items for an extension id; registered with TUICore.registerExtension. */
public interface ITUIExtension {
    List<TUIExtensionInfo> onGetExtension(String extensionId, Map<String, Object> param);
}
