package com.tencent.imsdk.v2;

/** Message events of the logged-in user. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
