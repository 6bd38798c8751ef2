package com.aliyun.emas.apm.remote.log;

import app.core.JsonUtils;

/**
 * A command the log server sent: its headers, command, op code and data.
 */
public class ReplyPacket {
    public byte[] rawBody;
    public String type;
    public String command;
    public String version;
    public String appKey;
    public String appId;
    public String requestId;
    public String replyId;
    public String sessionId;
    public String replyCode;
    public String replyMessage;
    public String flags;
    public String opCode;
    public Object payload;
    /** The parsed "data" object of the command. */
    public JsonUtils data;
}
