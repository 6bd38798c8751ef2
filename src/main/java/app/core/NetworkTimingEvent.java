package app.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The end of a connection attempt: the protocol agreed on, the peer's address and the error, if it
 * failed.
 */
public final class NetworkTimingEvent extends IdTimestampRecord {
    public String networkProtocolName;
    public String ip;
    public IOException error;

    public NetworkTimingEvent(long timestamp) {
        super("connectEnd", timestamp);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("protocol", this.networkProtocolName);
        object.put("ip", this.ip);
        if (this.error != null) {
            object.put("msg", this.error.getMessage());
        }
        return object;
    }
}
