/*
 * Records one timed network event; its type selects both the event name given to IdTimestampRecord
 * and the single extra field that toJson adds.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkEventRecord extends IdTimestampRecord {
    public final int type;
    public String value;

    /**
     * 0:domain;
     * 1:msg;
     * 2:method;
     * 3:tlsVersion;
     */
    public NetworkEventRecord(long timestamp,int type) {
        // Types 1, 2 and 3 get their own event names, and every other type, 0 included, gets
        // domainLookupStart.
        super(type==1 ? "encounterException" : type == 2 ? "requestHeadersStart" : type==3 ? "secureConnectionEnd" : "domainLookupStart", timestamp);
        this.type = type;
    }

    public void setValue(String value) {
        // Every branch stores the value unchanged, so the type has no effect on this setter.
        switch (type) {
            case 0:
                this.value = value;
                break;
            case 1:
                this.value = value;
                break;
            case 2:
                this.value = value;
                break;
            default:
                this.value = value;
                break;
        }
    }


    @Override public JSONObject toJson() throws JSONException {
        switch (type) {
            case 0:
                JSONObject object = super.toJson();
                object.put("domain", value);
                return object;
            case 1:
                JSONObject object2 = super.toJson();
                // An empty or null message is left out while the other keys are always put;
                // org.json removes a key whose put value is null.
                if (!TextUtils.isEmpty(value)) {
                    object2.put("msg", value);
                }
                return object2;
            case 2:
                JSONObject object3 = super.toJson();
                object3.put("method", value);
                return object3;
            default:
                JSONObject object4 = super.toJson();
                object4.put("tlsVersion", value);
                return object4;

        }
    }
}
