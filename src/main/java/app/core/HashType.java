package app.core;

/**
 * The hash function of an HMAC key, each with its code in serialized keys.
 */
public enum HashType {
    UNKNOWN_HASH(0),
    SHA1(1),
    SHA224(5),
    SHA256(3),
    SHA384(2),
    SHA512(4);

    public final int code;

    HashType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * The hash type of a code; an unknown code gives UNKNOWN_HASH.
     */
    public static HashType forNumber(int code) {
        for (HashType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN_HASH;
    }
}
