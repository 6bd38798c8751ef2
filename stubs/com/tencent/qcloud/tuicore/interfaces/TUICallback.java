package com.tencent.qcloud.tuicore.interfaces;

/** The result of a kit call that gives no value. */
public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
