/*
 * Describes a keyset's metadata as a message type: the static block registers a shared default
 * instance, dynamicMethod answers the runtime's requests for schema, new instances, builders and
 * that default, and the static setters fill an instance field by field.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * What a keyset tells of itself without key material: the primary key id and an EntryInfo a key.
 */
public final class ResultInfo extends Channel {
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int ENTRY_FIELD_NUMBER = 2;
    private static final ResultInfo DEFAULT_INSTANCE = new ResultInfo();
    private int code_;
    /**
     * Starts empty; addEntry appends in call order without checking for null or duplicate entries.
     */
    private List<EntryInfo> entry_ = new ArrayList<>();

    static {
        registerDefaultInstance(ResultInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg method) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                // Names both fields plus the element class of the entry list.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"code_", "entry_", EntryInfo.class});
            case NEW_MUTABLE_INSTANCE:
                return new ResultInfo();
            case NEW_BUILDER:
                return new QueryResultList();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static BaseEntity newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCode(ResultInfo info, int primaryKeyId) {
        info.code_ = primaryKeyId;
    }

    public static void addEntry(ResultInfo info, EntryInfo entry) {
        info.entry_.add(entry);
    }
}
