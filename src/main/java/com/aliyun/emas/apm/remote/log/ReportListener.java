package com.aliyun.emas.apm.remote.log;

/**
 * 报告日志结果监听器
 */
public interface ReportListener {

    /**
     * 日志上报结果监听
     */
    void report(String success, String message);

    /**
     * 日志上报结果监听
     */
    void report(String success, String message, String indexTag);
}
