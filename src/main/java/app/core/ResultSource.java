package app.core;

import java.util.List;

/**
 * A keyset: the id of its primary key and its keys (KeysetKey).
 */
public final class ResultSource {
    public final int code;
    public final List entries;

    public ResultSource(int primaryKeyId, List entries) {
        this.code = primaryKeyId;
        this.entries = entries;
    }

    public final int getCode() {
        return code;
    }

    public final List getEntries() {
        return entries;
    }
}
