package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** Told when the user clicks an extension item. */
public abstract class TUIExtensionEventListener {
    public void onClicked(Map<String, Object> param) {}
}
