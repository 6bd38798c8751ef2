package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.app.Activity;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * An IM callback that runs a step on the page's main thread once the call succeeded, and shows the
 * error otherwise. The pages here use it because their $1 and $2 names are taken.
 */
class RunOnSuccess<T> implements V2TIMCallback, V2TIMValueCallback<T> {
    private final Activity activity;
    private final Runnable step;

    RunOnSuccess(Activity activity, Runnable step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(step);
    }

    @Override
    public void onSuccess(T result) {
        activity.runOnUiThread(step);
    }

    @Override
    public void onError(int code, String desc) {
        activity.runOnUiThread(() -> ToastUtil.toastShortMessage(desc));
    }
}
