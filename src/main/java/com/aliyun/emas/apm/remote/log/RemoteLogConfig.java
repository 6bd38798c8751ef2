/*
 * Holds public, mutable fields for app identity, keys, tag, file entry, user nick and device id.
 */
package com.aliyun.emas.apm.remote.log;

public abstract class RemoteLogConfig {
    public String appId;

    /** 密钥0 */
    public String appKey;

    /** 密钥1 */
    public String appSecret;

    public String tag;

    /** 文件信息 */
    public FileInfoEntry fileInfo;

    /** 用户名 */
    public String userNick;

    /** 设备id */
    public String deviceId;
}
