package com.aliyun.emas.apm.remote.log;

/**
 * The values of the headers sent with a reply to the log server.
 */
public class HeaderInfo {
    public String appKey;
    public String appId;
    public String deviceId;
    public String opCode;
    public String replyCode;
    public String replyMessage;
}
