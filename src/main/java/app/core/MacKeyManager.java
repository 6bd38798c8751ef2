/*
 * Wraps a keyset into a MAC primitive. Before doing so, it checks that each entry handled by a
 * MessageSchemaBase has body bytes equal to that handler's schema. The first mismatch throws
 * GeneralSecurityException with both values in the message; when every entry passes, a KeysetMac
 * is built over the keyset.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

public final class MacKeyManager implements PrimitiveWrapper {
    public static final Logger logger = Logger.getLogger(MacKeyManager.class.getName());
    public static final byte[] nullPrefix = new byte[]{(byte) 0};

    public static final MacKeyManager INSTANCE = new MacKeyManager();

    @Override
    public final Class getInputClass() {
        return MacPrimitive.class;
    }

    @Override
    public final Class getPrimitiveClass() {
        return MacPrimitive.class;
    }


    @Override
    public final Object createPrimitive(KeysetData wrappedKeyset) throws GeneralSecurityException {
        // The primitives map is cast, so a keyset whose map is not a ConcurrentMap fails here with
        // ClassCastException.
        for (Object keyList : ((ConcurrentMap) wrappedKeyset.primitives).values()) {
            for (ResponseRecord lideEntry : (List<ResponseRecord>) keyList) {
                AppUtils2 messageHandler = lideEntry.handler;
                // Entries with any other handler type skip the prefix check.
                if (messageHandler instanceof MessageSchemaBase) {
                    MessageSchemaBase GeneratedMessageSchema = (MessageSchemaBase) messageHandler;
                    ByteData expected = ByteData.of(lideEntry.getBody());
                    if (!expected.equals(GeneratedMessageSchema.getMessageSchema())) {
                        throw new GeneralSecurityException("Mac Key with parameters " + GeneratedMessageSchema.getMessageInfo()
                                + " has wrong output prefix (" + GeneratedMessageSchema.getMessageSchema() + ") instead of (" + expected + ")");
                    }
                }
            }
        }
        return new KeysetMac(wrappedKeyset);
    }
}
