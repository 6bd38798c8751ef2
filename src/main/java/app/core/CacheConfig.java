package app.core;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The reporting client's settings: the app's identity, the host reports go to and the user.
 * instance is the one the monitoring modules share.
 */
public final class CacheConfig {
    public static final CacheConfig instance = new CacheConfig();

    /**
     * Sends one report; set by whoever brings the transport. Null until then.
     */
    public static Sender sender;

    public Context context;
    public String host;
    public String appTag;
    public String appKey;
    public String appSecret;
    public String appVersion;
    public String channel;
    public String userNick;
    public String userId;
    public String accessToken;
    public String api;
    public Map metadata;
    public Map properties;
    public List noCollectionDataType;
    /** The network monitor's log level, from its SDK config. */
    public int logLevel;

    /**
     * Sends a report; true when it was delivered.
     */
    public interface Sender {
        Boolean send(long time, String page, Integer eventId, String tag, String content, String type, Map extra);
    }
}
