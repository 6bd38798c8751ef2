/*
 * Exchanges messages with the server through the LogMessenger registered on RemoteLog and feeds
 * usable replies to ServerMessageReceiver. sendReport sends the app key and device id, while
 * pullRequest sends only the device id. A null, empty or "no permission" reply, compared ignoring
 * case, is logged and not passed on.
 */
package com.aliyun.emas.apm.remote.log;

import android.content.Context;
import android.text.TextUtils;

import app.core.Base64Codec2;

/**
 * 远程日志请求工具类
 */
public abstract class RemoteLogRequest {

    public static void sendReport(Context context, RequestInfo requestInfo) {
        StringPair stringStringPair = new StringPair();
        stringStringPair.first = requestInfo.appKey;
        // The pair's first slot carries the app key and the second the device id; pullRequest
        // leaves the first slot null.
        stringStringPair.second = Base64Codec2.getDeviceId(context);
        LogMessenger propertyMap = RemoteLog.getInstance2().getLogMessenger();
        if (propertyMap != null) {
            StringHolder result = propertyMap.sendMessage(stringStringPair);
            if ((result == null || TextUtils.isEmpty(result.value))
                || "no permission".equalsIgnoreCase(result.value)) {
                RemoteLog.getInstance2().getLogger().w("send post message error, result is: " + (result != null ? result.value : null));
                return;
            }
            // getBytes uses the platform default charset to turn the reply text back into bytes
            // for parsing.
            ServerMessageReceiver.getInstance().onReceive(result.value.getBytes());
        } else {
            RemoteLog.getInstance2().getLogger().w("send request message error,you need impl message sender");
        }
    }

    /**
     * 发送拉取命令
     */
    public static void pullRequest(Context context) {
        LogMessenger propertyMap = RemoteLog.getInstance2().getLogMessenger();
        if (propertyMap == null) {
            return;
        }
        StringPair localPair = new StringPair();
        localPair.second = Base64Codec2.getDeviceId(context);
        StringHolder stringHolder = propertyMap.pullMessage(localPair);
        // Unlike sendReport, a null reply here is dropped without any log line.
        if (stringHolder != null) {
            if (TextUtils.isEmpty(stringHolder.value)
                || "no permission".equalsIgnoreCase(stringHolder.value)) {
                RemoteLog.getInstance2().getLogger().w("pull request message:" + stringHolder.value);
                return;
            }
            ServerMessageReceiver.getInstance().onReceive(stringHolder.value.getBytes());
        }
    }
}
