/*
 * Message schema that works on the unknown-field set stored in each Channel message, and checks
 * extendability through ExtensionAccess. Merging, equality, hashing and size all come from the
 * unknown fields alone. newInstance builds an empty message through the default instance's
 * builder. mergeFromStream gives the message its own unknown-field set before any stream data is
 * handled.
 */
package app.core;

import java.util.Objects;

public final class ProtoSchema implements SchemaContract {
    /**
     * Prototype message whose NEW_BUILDER method supplies fresh instances.
     */
    public final Channel defaultInstance;
    public final UnknownFieldsHandler unknownFieldSchema;
    public final SchemaLite extensionSchema;

    /**
     * Only extensionSchema is checked for null here; unknownFieldSchema and defaultInstance are
     * stored as given.
     */
    public ProtoSchema(final UnknownFieldsHandler unknownFieldSchema, final SchemaLite extensionSchema, final Channel defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        Objects.requireNonNull(extensionSchema);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    /**
     * SchemaUtils merges the unknown fields of the second message into the first.
     */
    @Override
    public final void mergeFields(final Object o, final Object o2) {
        SchemaUtils.mergeUnknownFields(this.unknownFieldSchema, o, o2);
    }

    @Override
    public final void makeImmutable(final Object o) {
        Objects.requireNonNull(this.unknownFieldSchema);
        // Clearing the mutable flag marks the unknown-field set read-only; it happens before the
        // extension check.
        UnknownFields unknownFields = ((Channel) o).unknownFields;
        unknownFields.mutable = false;
        Objects.requireNonNull(this.extensionSchema);
        ExtensionAccess.requireExtendable(o);
        throw null;
    }

    @Override
    public final boolean isInitialized(final Object o) {
        Objects.requireNonNull(this.extensionSchema);
        ExtensionAccess.requireExtendable(o);
        throw null;
    }

    /**
     * Both sides must be Channel messages; only their unknown fields are compared, not any other
     * state.
     */
    @Override
    public final boolean unknownFieldsEqual(final Object o, final Object o2) {
        Objects.requireNonNull(this.unknownFieldSchema);
        final UnknownFields unknownFields = ((Channel) o).unknownFields;
        Objects.requireNonNull(this.unknownFieldSchema);
        final UnknownFields unknownFields2 = ((Channel) o2).unknownFields;
        return unknownFields.equals(unknownFields2);
    }

    /**
     * Sums a size for each stored entry, using its field number and its value as a ByteString2.
     */
    @Override
    public final int getSerializedSize(final Object o) {
        Objects.requireNonNull(this.unknownFieldSchema);
        final UnknownFields unknownFields = ((Channel) o).unknownFields;
        int n;
        // Sum of the encoded sizes of all stored entries, cached after the first call.
        if ((n = unknownFields.memoizedSize) == -1) {
            // -1 means no size is stored yet. An empty set stores 0, so it is not computed again.
            n = 0;
            for (int i = 0; i < unknownFields.count; ++i) {
                // Drops the three low wire-type bits to get the field number; for example, tag 26
                // gives field 3.
                final int n2 = unknownFields.tags[i] >>> 3;
                final ByteString2 bytes = (ByteString2) unknownFields.values[i];
                final int tagSize = CodedOutputStream.L(1);
                // Each entry adds L(1) twice, plus O(2, field number) and v(3, value); every value
                // must be a ByteString2 or the cast throws.
                n = n + tagSize + tagSize + CodedOutputStream.O(2, n2) + CodedOutputStream.v(3, bytes);
            }
            unknownFields.memoizedSize = n;
        }
        return n + 0;
    }

    /**
     * Asks the default instance for a new builder and returns its partial build, so required
     * fields are not checked.
     */
    @Override
    public final Object newInstance() {
        return ((MessageBuilder) ((Channel) this.defaultInstance).dynamicMethod(MethodToInvokeArg.NEW_BUILDER)).buildPartial();
    }

    /**
     * Uses the same state as unknownFieldsEqual, so messages that compare equal also get the same
     * hash.
     */
    @Override
    public final int unknownFieldsHash(final Object o) {
        Objects.requireNonNull(this.unknownFieldSchema);
        return ((Channel) o).unknownFields.hashCode();
    }

    @Override
    public final void writeTo(final Object o, final EmojiCompatBase emojiCompatBase) {
        Objects.requireNonNull(this.extensionSchema);
        ExtensionAccess.requireExtendable(o);
        throw null;
    }

    @Override
    public final void mergeFromStream(final Object o, final FieldReader reader, final ExtensionRegistry extensionLookup) {
        Objects.requireNonNull(this.unknownFieldSchema);
        final Channel message = (Channel) o;
        UnknownFields unknownFields;
        // The shared default set is compared by identity and replaced with a fresh one, so writes
        // never reach the instance that other messages share.
        if ((unknownFields = message.unknownFields) == UnknownFields.defaultInstance) {
            unknownFields = UnknownFields.newInstance();
            message.unknownFields = unknownFields;
        }
        Objects.requireNonNull(this.extensionSchema);
        ExtensionAccess.requireExtendable(o);
        throw null;
    }
}
