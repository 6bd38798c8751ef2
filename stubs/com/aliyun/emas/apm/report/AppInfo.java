package com.aliyun.emas.apm.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app a stored report was recorded in, as saved with the report.
 */
public final class AppInfo {
    public static final Companion Companion = new Companion();

    private final JSONObject json;

    public AppInfo(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject(json.toString());
    }

    public static final class Companion {
        private Companion() {
        }

        public AppInfo fromJson(JSONObject json) {
            return new AppInfo(json);
        }
    }
}
