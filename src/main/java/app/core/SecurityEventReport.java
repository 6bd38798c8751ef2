/*
 * Mutable holder for one security-check report, filled through setters. Three setters take no
 * argument and write fixed values (the app version, the platform name and the report type), so a
 * caller only has to invoke them. The rest store their argument as given, null included.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class SecurityEventReport {
    private String appVersion;
    private String buildNumber;
    /**
     * Declared as Map, but setDetails accepts only a HashMap and stores that same object, so later
     * changes by the caller appear here.
     */
    private Map<String, Object> details;
    private String deviceId;
    private String eventId;
    private String message;
    private String osVersion;
    private String platform;
    private String severity;
    /**
     * Boxed Long so it stays null until setTimestamp is called.
     */
    private Long timestamp;
    private String type;

    public final void setAppVersion() {
        this.appVersion = "1.1.6";
    }

    public final void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public final void setDetails(HashMap details) {
        this.details = details;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setPlatform() {
        this.platform = "Android";
    }

    public final void setSeverity(String severity) {
        this.severity = severity;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setType() {
        this.type = "ANDROID_SECURITY_CHECK";
    }
}
