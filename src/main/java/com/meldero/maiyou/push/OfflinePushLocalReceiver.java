package com.meldero.maiyou.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.OfflinePushHandler;

/**
 * Receives the push SDK's local broadcasts (callback mode 2) and hands a clicked notification's
 * "ext" payload to OfflinePushHandler, as the TUICore event path does in mode 1.
 */
public final class OfflinePushLocalReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.tencent.TIMPush.BROADCAST_PUSH_RECEIVER".equals(intent.getAction())) {
            return;
        }
        OfflinePushHandler.handleOfflinePush(intent.getStringExtra("ext"), null);
    }
}
