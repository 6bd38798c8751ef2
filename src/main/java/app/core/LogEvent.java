/*
 * Holds one log event as immutable values: wall-clock and uptime timestamps, an optional code, a
 * source extension as bytes and as JSON-proto3 text, a timezone offset and network info. equals
 * and hashCode cover all seven fields, with the byte array compared by content, so two events
 * built from equal values are equal and hash alike.
 */
package app.core;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;

    public final Integer eventCode;
    public final long eventUptimeMs;

    /**
     * Compared, hashed and printed by content through Arrays, not by reference.
     */
    public final byte[] sourceExtension;

    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;

    public final NetworkConnectionInfo networkConnectionInfo;

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LogEventBase and then casts it to LogEvent.
        if (o instanceof LogEventBase) {
            LogEvent that = (LogEvent) o;
            // Null-safe comparisons: two null codes, JSON strings or network infos count as equal,
            // but null against non-null does not.
            return this.eventTimeMs == that.eventTimeMs
                    && ((this.eventCode == null) ? (that.eventCode == null) : this.eventCode.equals(that.eventCode))
                    && this.eventUptimeMs == that.eventUptimeMs
                    && Arrays.equals(
                    this.sourceExtension,
                    (o instanceof LogEvent)
                            ? ((LogEvent) o).sourceExtension
                            : that.sourceExtension)
                    && ((this.sourceExtensionJsonProto3 == null) ?
                    (that.sourceExtensionJsonProto3 == null) :
                    this.sourceExtensionJsonProto3.equals(that.sourceExtensionJsonProto3))
                    && this.timezoneOffsetSeconds == that.timezoneOffsetSeconds
                    && ((this.networkConnectionInfo == null) ?
                    (that.networkConnectionInfo == null) :
                    this.networkConnectionInfo.equals(that.networkConnectionInfo));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in by multiplying the running value by 1000003 and then
        // XORing it in; fields with equal values give equal hashes, as equals requires.
        int h = 1;
        long value = eventTimeMs;
        h *= 1000003;
        // Longs are folded by XORing their high and low 32 bits; for example 0x100000001 folds to
        // 0.
        h ^= (int) (value ^ (value >>> 32));
        h *= 1000003;
        h ^= (eventCode == null) ? 0 : eventCode.hashCode();
        value = eventUptimeMs;
        h *= 1000003;
        h ^= (int) (value ^ (value >>> 32));
        h *= 1000003;
        // Content-based, and 0 for a null array, matching Arrays.equals in equals.
        h ^= Arrays.hashCode(sourceExtension);
        h *= 1000003;
        h ^= (sourceExtensionJsonProto3 == null) ? 0 : sourceExtensionJsonProto3.hashCode();
        value = timezoneOffsetSeconds;
        h *= 1000003;
        h ^= (int) (value ^ (value >>> 32));
        h *= 1000003;
        h ^= (networkConnectionInfo == null) ? 0 : networkConnectionInfo.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the bytes, not the array's identity.
        return "LogEvent{"
                + "eventTimeMs=" + eventTimeMs
                + ", eventCode=" + eventCode
                + ", eventUptimeMs=" + eventUptimeMs
                + ", sourceExtension=" + Arrays.toString(sourceExtension)
                + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3
                + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds
                + ", networkConnectionInfo=" + networkConnectionInfo + "}";
    }
}
