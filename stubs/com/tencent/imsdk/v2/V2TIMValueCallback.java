package com.tencent.imsdk.v2;

/** Answer of an operation with a value; called on the main looper. */
public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
