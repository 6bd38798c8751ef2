package com.tencent.qcloud.tuikit.timcommon.bean;

import java.io.Serializable;

/** One face (emoji) of the input panel: the key it is sent as and its picture. */
public class ChatFace implements Serializable {
    private String faceKey;
    private String faceUrl;

    public ChatFace(String faceKey, String faceUrl) {
        this.faceKey = faceKey;
        this.faceUrl = faceUrl;
    }

    public String getFaceKey() {
        return faceKey;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
