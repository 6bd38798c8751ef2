package app.core;

/**
 * How a kind of message is made, merged, compared, sized, written and read.
 */
public interface SchemaContract {
    Object newInstance();

    void mergeFields(Object message, Object other);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    boolean unknownFieldsEqual(Object message, Object other);

    int unknownFieldsHash(Object message);

    int getSerializedSize(Object message);

    void writeTo(Object message, EmojiCompatBase writer);

    void mergeFromStream(Object message, FieldReader reader, ExtensionRegistry extensionRegistry);
}
