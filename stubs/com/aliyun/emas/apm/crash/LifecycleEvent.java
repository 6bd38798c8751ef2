package com.aliyun.emas.apm.crash;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recorded lifecycle step: when, of what, and which step.
 */
public final class LifecycleEvent {
    private final long timestamp;
    private final String description;
    private final String state;

    public LifecycleEvent(long timestamp, String description, String state) {
        this.timestamp = timestamp;
        this.description = description;
        this.state = state;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("time", timestamp).put("description", description).put("state", state);
    }
}
