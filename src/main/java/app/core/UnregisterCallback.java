/*
 * Receives the outcome of a request to unregister from offline push and writes one warning-level
 * log line either way.
 */
package app.core;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

/**
 * Result of unregistering from offline push; it is only logged.
 */
public final class UnregisterCallback extends TUIServiceCallback {
    public final int kind;

    public UnregisterCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onServiceCallback(int errorCode, String errorMessage, Bundle bundle) {
        // Error code 0 means success; any other code is logged together with the server's message.
        if (errorCode == 0) {
            Logger2.w("h12", "unregisterPush success");
        } else {
            Logger2.w("h12", "unregisterPush failed: " + errorCode + " " + errorMessage);
        }
    }
}
