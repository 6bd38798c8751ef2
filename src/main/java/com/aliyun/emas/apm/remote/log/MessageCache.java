/*
 * Stores ReportListener objects by report id in one shared instance. putMessage registers a
 * listener and takeMessage removes and returns it, so each registration is handed out at most
 * once.
 */
package com.aliyun.emas.apm.remote.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageCache {

    private Map messagesMap;

    private MessageCache() {
	messagesMap = new ConcurrentHashMap<String, ReportListener>();
    }

    public static synchronized MessageCache getInstance() {
	return InstanceHolder.getInstance();
    }

    /**
     * Null ids or listeners are ignored; a repeated id replaces the earlier listener.
     */
    public void putMessage(String reportId, ReportListener listener) {
	if (reportId != null && listener != null) {
	    messagesMap.put(reportId,listener);
	}
    }

    public ReportListener takeMessage(String reportId) {

        if (reportId == null) {
            return null;
        }
	ReportListener ret = (ReportListener) messagesMap.remove(reportId);

        return ret;
    }

    public abstract static class InstanceHolder {
        private static MessageCache instance = new MessageCache();

        public static MessageCache getInstance() {
            return InstanceHolder.instance;
        }
    }
}
