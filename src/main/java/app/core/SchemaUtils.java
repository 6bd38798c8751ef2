package app.core;

import java.util.Arrays;

/**
 * Helpers shared by message schemas.
 */
public final class SchemaUtils {

    /**
     * Appends other's unknown fields after message's own, in a new mutable store.
     */
    public static void mergeUnknownFields(UnknownFieldsHandler schema, Object message, Object other) {
        UnknownFields first = ((Channel) message).unknownFields;
        UnknownFields second = ((Channel) other).unknownFields;
        if (second.count == 0) {
            return;
        }
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        ((Channel) message).unknownFields = new UnknownFields(count, tags, values, true);
    }
}
