/*
 * Connection-failure event tagged "connectFailed" with its timestamp, serialized to JSON on top of
 * the base record.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectFailedRecord extends IdTimestampRecord {
    public String ip;
    public String networkProtocolName;
    public Throwable error;

    public ConnectFailedRecord(long timestamp) {
        super("connectFailed",timestamp);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (!TextUtils.isEmpty(ip)) {
            json.put("ip",ip);
        }
        // This is written even when null, and org.json's put with a null value removes the key
        // instead of storing it. The same applies to a null message.
        json.put("networkProtocolName",networkProtocolName);
        if (error != null) {
            json.put("msg",error.getMessage());
        }
        return json;
    }
}
