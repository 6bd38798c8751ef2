/*
 * Operations on messages passed as plain Objects: merging, freezing, checking initialization,
 * comparing, hashing, creating, sizing, reading from a coded reader or a byte range, and writing
 * out.
 */
package app.core;

public interface MessageSchema {
    public void mergeInto(Object message, Object other);

    public void makeImmutable(Object message);

    public boolean isInitialized(Object message);

    public boolean isEqual(Object message, Object other);

    public int hashCodeOf(Object message);

    public Object newInstance();

    public int sizeOf(Object message);

    public void readFrom(Object message, CodedReader reader, ExtensionRegistry registry);

    public void parseFrom(Object message, byte[] data, int offset, int limit, DecodeContext context);

    public void writeTo(Object message, AnimatorHolder writer);
}
