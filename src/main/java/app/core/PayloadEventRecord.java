package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A network event that carries text with it, such as the request headers sent.
 */
public final class PayloadEventRecord extends IdTimestampRecord {
    public String payload;

    public PayloadEventRecord(String id, long timestamp) {
        super(id, timestamp);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("headers", this.payload);
        return object;
    }
}
