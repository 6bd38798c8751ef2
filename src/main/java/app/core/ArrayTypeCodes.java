package app.core;

/**
 * A class's field declaration bytes and the byte width of ids in them. The array is kept by
 * reference, not copied. The constants are the primitive type codes.
 */
public final class ArrayTypeCodes {

    public final byte[] data;
    public final int idSize;

    /**
     * Codes run from 4 to 11 without gaps, one per primitive type.
     */
    public static final int booleanType = 4;
    public static final int charType = 5;
    public static final int floatType = 6;
    public static final int doubleType = 7;
    public static final int byteType = 8;
    public static final int shortType = 9;
    public static final int intType = 10;
    public static final int longType = 11;


    public ArrayTypeCodes(int type, byte[] classFieldBytes) {
        Preconditions.r(classFieldBytes, "classFieldBytes");
        this.idSize = type;
        this.data = classFieldBytes;
    }
}
