package com.tencent.qcloud.tuicore.interfaces;

/** The result of a kit call that gives a value. */
public abstract class TUIValueCallback<T> {
    public abstract void onSuccess(T object);

    public abstract void onError(int errorCode, String errorMessage);
}
