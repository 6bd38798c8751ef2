package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a keyset primitive reports to the monitoring client.
 */
public final class MonitorSupport {
    /** The monitor used when no client records anything: it reports nothing. */
    public static final AppUtils DEFAULT_MONITOR = new AppUtils();

    private MonitorSupport() {
    }

    /**
     * The keyset's annotations and, for each entry, its key id and type, as a list: first the
     * annotations, then one "keyId:keyType" item an entry.
     */
    public static List<Object> toKeysetInfo(KeysetData keyset) {
        List<Object> info = new ArrayList<>();
        info.add(((KeysetAnnotations) keyset.annotations).entries);
        for (Object entries : ((Map) keyset.primitives).values()) {
            for (ResponseRecord entry : (List<ResponseRecord>) entries) {
                info.add(entry.code + ":" + entry.message);
            }
        }
        return info;
    }
}
