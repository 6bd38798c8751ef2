package com.aliyun.emas.apm.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library a report comes from: its version and name.
 */
public final class Sdk {
    public static final Companion Companion = new Companion();

    private final String version;
    private final String name;

    public Sdk(String version, String name) {
        this.version = version;
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("version", version).put("name", name);
    }

    public static final class Companion {
        private Companion() {
        }

        public Sdk fromJson(JSONObject json) {
            return new Sdk(json.optString("version"), json.optString("name"));
        }
    }
}
