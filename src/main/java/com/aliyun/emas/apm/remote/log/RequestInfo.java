/*
 * Plain holder for an app's key, id, device id and secret.
 */
package com.aliyun.emas.apm.remote.log;

/**
 * 上报请求参数，应用信息
 */
public class RequestInfo {

    public String appKey;

    public String appId;

    public String deviceId;

    public String appSecret;
}
