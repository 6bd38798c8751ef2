package app.core;

import android.os.Bundle;
import android.util.Log;

import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

/**
 * Logs how a push registration ended. The kind tells which registration it was.
 */
public final class PushRegisterCallback extends TUIServiceCallback {
    public final int kind;

    public PushRegisterCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onServiceCallback(int errorCode, String errorMessage, Bundle bundle) {
        if (errorCode == 0) {
            Log.i("PushRegister", "push registered");
        } else {
            Log.e("PushRegister", "push register failed: " + errorCode + ", " + errorMessage);
        }
    }
}
