/*
 * Bundles a list of leaks with a type, start time and event type, and turns them into JSON. Its
 * Serializer, exposed as the static Companion, writes type and startAt, then serializes each
 * JavaLeak through JavaLeak's Companion, leaving out any leak whose serialization returned null.
 * eventType is kept on the object and counted in equals, hashCode and toString, but the serializer
 * does not write it.
 */
package com.aliyun.emas.apm.mem.monitor;

import java.util.ArrayList;
import java.util.List;

import app.core.ConstructorMarker;
import app.core.Preconditions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Payload {
  public static final Serializer Companion = new Serializer(null);
  private String type;
  private long startAt;
  /**
   * Entries are expected to be JavaLeak objects, since the serializer casts each one to that type.
   */
  private List leaks;

  public Payload(
      String type,
      long startAt,
      List leaks,
      String eventType
  ) {
      this.type = type;
      this.startAt = startAt;
      this.leaks = leaks;
      this.eventType = eventType;
  }


  private final String eventType;

  public Payload(
      String type,
      long startAt,
      List leaks,
      String eventType,
      int mask,
      ConstructorMarker marker) {
      // Defaults-filling constructor: when bit 4 of mask is set, the leaks argument is replaced by
      // a new empty ArrayList; no other bit is checked and the marker is unused.
      this(type, startAt, (mask & 4) != 0 ? new ArrayList() : leaks, eventType);
  }

  /** Payload type. */
  public final String getType() {
    return type;
  }

  /** Payload start_at. */
  public final long getStartAt() {
    return startAt;
  }

  /**
   * memory detail information, a leaks array.
   */
  public final List getLeaks() {
    return leaks;
  }

  public final String getEventType() {
    return eventType;
  }

@Override
public int hashCode() {
  int hash = type.hashCode();
  // Folds the high 32 bits into the low 32 before the int cast, the same scheme as Long.hashCode;
  // for example 4294967297 (high word 1, low word 1) folds to 0.
  hash = hash * 31 + (int) (startAt ^ (startAt >>> 32));
  hash = hash * 31 + leaks.hashCode();
  hash = hash * 31 + eventType.hashCode();
  return hash;
}
@Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Payload)) return false;
        Payload other = (Payload)obj;
          
          if (!Preconditions.areEqual(this.type, other.type)) { 
              return false;
          }
          // startAt is a primitive long, so it is compared directly rather than through
          // Preconditions.
          if (this.startAt != other.startAt) { 
              return false;
          }
          if (!Preconditions.areEqual(this.leaks, other.leaks)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.eventType, other.eventType)) { 
              return false;
          }
          return true;
      }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("Payload(");
        buf.append("type=").append(this.type).append(", ");
        buf.append("startAt=").append(this.startAt).append(", ");
        buf.append("leaks=").append(this.leaks).append(", ");
        buf.append("eventType=").append(this.eventType);
        buf.append(")");
        return buf.toString();
    }

    /**
     * simple json serializer
     */
   public static final class Serializer {

        public Serializer(ConstructorMarker marker) {
            this();
        }

        /**
         * @return {@code JSONObject} of payload, or null if a JSON operation fails.
         */
        public JSONObject serialize(Payload payload) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", payload.getType());
                obj.put("startAt", payload.getStartAt());

                JSONArray jsonArray = new JSONArray();
                List list = payload.getLeaks();
                for (Object o : list) {
                    JSONObject jsonObject = JavaLeak.Companion.serialize(((JavaLeak) o));
                    // A leak whose own serialization failed is skipped, so the array can be
                    // shorter than the leaks list.
                    if (jsonObject != null) {
                        jsonArray.put(jsonObject);
                    }
                }
                obj.put("leaks", jsonArray);

            } catch (JSONException e) {
                // Any JSONException discards the whole payload object.
                return null;
            }
            return obj;
        }

        private Serializer() {
        }
    }

}
