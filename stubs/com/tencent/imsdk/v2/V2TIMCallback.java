package com.tencent.imsdk.v2;

/** Answer of an operation without a value; called on the main looper. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
