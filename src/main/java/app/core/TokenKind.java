package app.core;

import java.util.LinkedHashMap;

/**
 * Byte sizes of the primitive value types of an hprof file, by type code: boolean 4, char 5,
 * float 6, double 7, byte 8, short 9, int 10, long 11. Reference values (code 2) take the id
 * size, which the header gives.
 */
public final class TokenKind {
    public static final LinkedHashMap byteSizeByType = new LinkedHashMap<>();

    static {
        byteSizeByType.put(4, 1);
        byteSizeByType.put(5, 2);
        byteSizeByType.put(6, 4);
        byteSizeByType.put(7, 8);
        byteSizeByType.put(8, 1);
        byteSizeByType.put(9, 2);
        byteSizeByType.put(10, 4);
        byteSizeByType.put(11, 8);
    }

    private TokenKind() {
    }
}
