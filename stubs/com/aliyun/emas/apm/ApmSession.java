package com.aliyun.emas.apm;

import java.util.UUID;

/**
 * One run of the app: a new id each start.
 */
public final class ApmSession {
    private final String sessionId = UUID.randomUUID().toString().replace("-", "");

    public String getSessionId() {
        return sessionId;
    }
}
