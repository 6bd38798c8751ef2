/*
 * Extends a parsed reply with the Android context, app key, app id, device id and a parameter map,
 * so a handler can act on a command locally; copyFrom fills the reply fields from a parsed packet.
 */
package com.aliyun.emas.apm.remote.log;

import android.content.Context;

import java.util.Map;

/**
 * 本地上下文处理上传命令
 */
public class CommandContext extends ReplyPacket {

    public Context context;

    public String appKey;

    public String appId;

    public String deviceId;

    public Map params;

    public CommandContext() {
        this.context = null;
        this.appKey = null;
        this.appId = null;
        this.deviceId = null;
    }

    /**
     * A null source leaves every field unchanged; payload is assigned by reference, so both
     * objects share the same value.
     */
    public void copyFrom(ReplyPacket sourceReply) {
        if (sourceReply != null) {
            version = sourceReply.version;
            replyId = sourceReply.replyId;
            requestId = sourceReply.requestId;
            sessionId = sourceReply.sessionId;
            replyCode = sourceReply.replyCode;
            replyMessage = sourceReply.replyMessage;
            flags = sourceReply.flags;
            opCode = sourceReply.opCode;
            payload = sourceReply.payload;
        }
    }
}
