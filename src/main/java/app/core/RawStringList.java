package app.core;

import java.util.List;

/**
 * A list of strings that keeps each item in its raw form (a String or its encoded bytes) until it
 * is read.
 */
public interface RawStringList extends ReadOnlyList {
    Object getRawItem(int index);

    List toRawList();

    RawStringList getSelf();

    void modify(ByteString2 value);
}
