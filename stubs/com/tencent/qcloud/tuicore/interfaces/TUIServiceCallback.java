package com.tencent.qcloud.tuicore.interfaces;

import android.os.Bundle;

/** The answer of a service called with TUICore.callService. */
public abstract class TUIServiceCallback {
    public abstract void onServiceCallback(int errorCode, String errorMessage, Bundle bundle);
}
