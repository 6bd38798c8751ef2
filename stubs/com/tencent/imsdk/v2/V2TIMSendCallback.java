package com.tencent.imsdk.v2;

/** Answer of sendMessage: progress, then the sent message or an error. */
public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
