package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** One extension item: its weight in the list, its data (views, icons, texts) and its listener. */
public class TUIExtensionInfo {
    private int weight;
    private Map<String, Object> data;
    private TUIExtensionEventListener extensionListener;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public TUIExtensionEventListener getExtensionListener() {
        return extensionListener;
    }

    public void setExtensionListener(TUIExtensionEventListener extensionListener) {
        this.extensionListener = extensionListener;
    }
}
