/*
 * A timestamped record that adds mLength to the base JSON under "length". mLength stays zero
 * unless it is set.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentLengthEvent extends IdTimestampRecord {
    public long mLength;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("length", this.mLength);
        return json;
    }

    public ContentLengthEvent(String name, long timestamp) {
        super(name, timestamp);
    }
}
