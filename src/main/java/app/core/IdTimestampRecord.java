/*
 * Immutable pair of an id and a timestamp that serializes to a JSON object with the keys "id" and
 * "ts".
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class IdTimestampRecord {
    public final String id;
    public final long timestamp;

    public IdTimestampRecord(String id, long ts) {
        this.id = id;
        this.timestamp = ts;
    }

    /**
     * JSONObject.put with a null value removes the key, so a record with a null id serializes with
     * only "ts".
     */
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("id", this.id);
        result.put("ts", this.timestamp);
        return result;
    }
}
