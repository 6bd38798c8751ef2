package com.tencent.imsdk.v2;

/** The text of a text message. */
public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
