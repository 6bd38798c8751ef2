/*
 * Looks up the runtime's Unsafe instance once, when the class loads, and records which
 * capabilities are present so callers can test them before using the accessors. Each byte accessor
 * reads the aligned four-byte int word that holds the offset and picks the byte out with a shift.
 * The caller chooses the big- or little-endian form according to bigEndian.
 */
package app.core;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteOrder;
import sun.misc.Unsafe;

/**
 * Direct memory access through sun.misc.Unsafe, where the runtime has it: whether arrays and
 * direct buffers can be reached that way, object fields read and written by offset, and single
 * bytes read or written through the int word that holds them.
 */
public final class UnsafeMemory {
    /**
     * Null when the field cannot be read; the accessors below then throw NullPointerException.
     */
    private static final Unsafe UNSAFE = findUnsafe();
    public static final boolean bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    /**
     * Only checks that methods with these names exist on the class, not that they work.
     */
    public static final boolean arrayAccessAvailable = UNSAFE != null && hasMethods(Unsafe.class, "arrayBaseOffset", "getInt", "putInt");
    public static final boolean directAccessAvailable = arrayAccessAvailable && hasField(Buffer.class, "address");

    private UnsafeMemory() {
    }

    private static Unsafe findUnsafe() {
        try {
            // Reads the private static singleton field reflectively; any failure yields null.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean hasMethods(Class<?> type, String... names) {
        for (String name : names) {
            boolean found = false;
            for (java.lang.reflect.Method method : type.getMethods()) {
                found |= method.getName().equals(name);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasField(Class<?> type, String name) {
        try {
            type.getDeclaredField(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The object reference held in target at offset (a field offset from Unsafe). */
    public static Object getObject(long offset, Object target) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(long offset, Object target, Object value) {
        UNSAFE.putObject(target, offset, value);
    }

    public static byte getByteBigEndian(long offset, Object object) {
        // For offset 5, the word at 4 is read and shifted right by ((~5)&3)*8 = 16, which brings
        // the big-endian word's second byte to the bottom; the cast keeps the low eight bits.
        return (byte) (UNSAFE.getInt(object, offset & ~3L) >>> (int) ((~offset & 3) << 3));
    }

    public static byte getByteLittleEndian(long offset, Object object) {
        return (byte) (UNSAFE.getInt(object, offset & ~3L) >>> (int) ((offset & 3) << 3));
    }

    public static void putByteBigEndian(Object object, long offset, byte value) {
        int shift = (int) ((~offset & 3) << 3);
        int word = UNSAFE.getInt(object, offset & ~3L);
        // Clears the target byte's bits in the word and ors in the value, masked with 0xFF so that
        // a negative byte's sign bits cannot overwrite the other three bytes.
        UNSAFE.putInt(object, offset & ~3L, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static void putByteLittleEndian(Object object, long offset, byte value) {
        int shift = (int) ((offset & 3) << 3);
        int word = UNSAFE.getInt(object, offset & ~3L);
        UNSAFE.putInt(object, offset & ~3L, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }
}
