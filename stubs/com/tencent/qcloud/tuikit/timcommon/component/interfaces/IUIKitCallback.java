package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

/** The result of a kit call: a value, or the module, code and text of an error. */
public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {}

    public void onError(String module, int errCode, String errMsg) {}
}
