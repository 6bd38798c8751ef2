/*
 * Sends remote-log messages through the Reporter as synchronous report calls. pullMessage posts
 * only the device id to the pull path, while sendMessage also posts message content to the post
 * path. Both build the same kind of ReportData with a JSON body, block on reportSync, and hand
 * back the response text in a StringHolder. A failed or empty response, or any exception while
 * building or sending, is logged as a warning and yields null, so callers must null-check the
 * result.
 */
package com.aliyun.emas.apm.remote.log;

import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.Sdk;

import app.core.Preconditions;

import org.json.JSONObject;

public final class LogMessenger {
    private final Logger logger;
    private final Reporter reporter;

    /**
     * 日志消息通道
     * @param reporter 必传，用于上报消息通道
     * @param logger 必传，用于打印诊断日志
     */
    public LogMessenger(Reporter reporter, Logger logger) {
        Preconditions.checkNotNull(reporter, "reporter");
        Preconditions.checkNotNull(logger, "logger");

        this.reporter = reporter;
        this.logger = logger;
    }

    public final StringHolder pullMessage(StringPair messageInfo) {
        StringHolder result = null;
        // The argument check runs before the try block, so whatever it does on null is not caught
        // by the warning handler below.
        Preconditions.checkNotNull(messageInfo, "messageInfo");

        try {
            JSONObject myMap = new JSONObject();
            // For pulls only the pair's second value is sent, under the key deviceId; the first
            // value is ignored.
            myMap.put("deviceId", messageInfo.second);
            ReportData reportData = new ReportData("device/tlog/pull",
                    System.currentTimeMillis(), null, myMap,
                    new Sdk("2.3.0", "tlog"),null, (float) 1.0, null, null, null, "device/tlog/pull", true, 804, null);
            ReportData response = reporter.reportSync(reportData);
            // A response counts only when it reports success and carries a non-null body; success
            // with a null body still returns null.
            if(response.getSuccess() && response.getResponse() != null){
                result = new StringHolder();
                result.value = response.getResponse();
            } else {
                logger.w("RemoteLog pullMsg failed: success=" + response.getSuccess() + ", response=" + response.getResponse());
            }
        } catch (Exception e) {
            logger.w("RemoteLog pullMsg error: " + e.getMessage(), e);
        }

        return result;
    }

    public final StringHolder sendMessage(StringPair messageInfo) {
        StringHolder result = null;
        Preconditions.checkNotNull(messageInfo, "messageInfo");

        try {
            JSONObject myMap = new JSONObject();
            myMap.put("content", messageInfo.first);
            myMap.put("deviceId", messageInfo.second);
            ReportData reportData = new ReportData("device/tlog/post",
                    System.currentTimeMillis(), null, myMap,
                    new Sdk("2.3.0", "tlog"),null, (float) 1.0, null, null, null, "device/tlog/post", true, 804, null);
            ReportData response = reporter.reportSync(reportData);
            if(response.getSuccess() && response.getResponse() != null){
                result = new StringHolder();
                result.value = response.getResponse();
            } else {
                logger.w("RemoteLog sendMsg failed: success=" + response.getSuccess() + ", response=" + response.getResponse());
            }
        } catch (Exception e) {
            logger.w("RemoteLog sendMsg error: " + e.getMessage(), e);
        }

        return result;
    }
}
