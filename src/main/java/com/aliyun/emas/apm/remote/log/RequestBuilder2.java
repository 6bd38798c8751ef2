/*
 * Static helpers that shape outgoing request data. buildRequest wraps data and headers with a type
 * and version into one JSON object, encodes it and carries it in a RequestInfo. toFileInfoList
 * turns FileInfo objects into parameter maps, and buildHeaders fills the X-Rdwp-* header map from
 * a RemoteLogConfig.
 */
package com.aliyun.emas.apm.remote.log;

import com.aliyun.emas.apm.remote.log.internal.protocol.model.request.base.FileInfo;

import app.core.RequestDataList;
import app.core.RequestParams;

/**
 * 请求消息组装器。
 *
 */
public abstract class RequestBuilder2 {


    /**
     * 组装请求消息：将type、version、headers和data编码后放入RequestInfo。
     */
    public static RequestInfo buildRequest(RequestParams data,
	    RequestParams header, String traceId, String errCode, String token,
	    String requestId) {
	// putValue takes the value first and the key second, so traceId is stored under "type".
	RequestParams tmp = new RequestParams(false);
	tmp.putValue(traceId, "type");
	tmp.putValue(Constants.DEFAULT_VERSION, "version");
	tmp.putValue(header, "headers");
	tmp.putValue(data, "data");
	String ret = StringEncoder.encode(tmp.toJsonString());
	RequestInfo info = new RequestInfo();
	// The encoded JSON goes into the appKey field, while errCode, token and requestId fill appId,
	// appSecret and deviceId.
	info.appKey = ret;
	info.appId = errCode;
	info.appSecret = token;
	info.deviceId = requestId;
	return info;
    }
    
    
    /**
     * Adds one map per FileInfo in array order, with only non-null fields as keys; the key names
     * are the ones FileInfoParser reads back.
     */
    public static RequestDataList toFileInfoList(FileInfo[] fileInfos) {
    	RequestDataList list = new RequestDataList();
    	for (FileInfo info : fileInfos) {
    	    RequestParams params = new RequestParams();
    	    if (null != info.fileName) {
    		params.putValue(info.fileName, "fileName");
    	    }
    	    if (null != info.absolutePath) {
    		params.putValue(info.absolutePath, "absolutePath");
    	    }
    	    if (null != info.lastModified) {
    		params.putValue(info.lastModified, "lastModified");
    	    }
    	    if (null != info.contentLength) {
    		params.putValue(info.contentLength, "contentLength");
    	    }
    	    if (null != info.contentType) {
    		params.putValue(info.contentType, "contentType");
    	    }
    	    if (null != info.contentMD5) {
    		params.putValue(info.contentMD5, "contentMD5");
    	    }
    	    if (null != info.contentEncoding) {
    		params.putValue(info.contentEncoding, "contentEncoding");
    	    }
    	    list.add(params);
    	}
    	return list;
        }
    	
    /**
     * 组装请求Header。
     */
    public static RequestParams buildHeaders(RemoteLogConfig remoteLogConfig, String requestId, String sessionId) {
	RequestParams params = new RequestParams();
	params.putValue(remoteLogConfig.appKey, "X-Rdwp-App-Key");
	params.putValue(remoteLogConfig.appId, "X-Rdwp-App-Id");
	params.putValue(remoteLogConfig.deviceId, "X-Rdwp-Device-Id");
	params.putValue(sessionId, "X-Rdwp-Session-Id");
	params.putValue(requestId, "X-Rdwp-Request-Id");
	params.putValue(remoteLogConfig.tag, "X-Rdwp-Op-Code");
	return params;
    }

}
