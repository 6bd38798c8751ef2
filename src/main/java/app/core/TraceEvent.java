package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named moment of a connection, with the state the connection was in.
 */
public final class TraceEvent extends IdTimestampRecord {
    public int state;

    public TraceEvent(String id, long timestamp) {
        super(id, timestamp);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("state", this.state);
        return object;
    }
}
