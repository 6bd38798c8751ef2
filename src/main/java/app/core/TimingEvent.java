package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named moment of a response: its status code and its headers.
 */
public final class TimingEvent extends IdTimestampRecord {
    public String headers;
    public int statusCode;

    public TimingEvent(String id, long timestamp) {
        super(id, timestamp);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("code", this.statusCode);
        object.put("headers", this.headers);
        return object;
    }
}
