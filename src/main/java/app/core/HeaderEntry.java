package app.core;

/**
 * One header of an HTTP/2 header table: name, value and the size it counts for in the table (the
 * two lengths plus 32 bytes of overhead).
 */
public final class HeaderEntry {
    public final ByteString name;
    public final ByteString value;
    public final int size;

    public HeaderEntry(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
        this.size = 32 + name.size() + value.size();
    }

    @Override
    public final String toString() {
        return name + ": " + value;
    }
}
