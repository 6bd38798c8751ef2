package com.tencent.imsdk.v2;

/** Title, text and extra data of the notification a message shows when its receiver is offline. */
public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private byte[] ext;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }
}
