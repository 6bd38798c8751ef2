/*
 * Wraps one Unsafe instance so callers can read and write by offset. The int and long accesses
 * call Unsafe directly. The boolean, byte, float and double accesses, and the alignment query, are
 * left to subclasses.
 */
package app.core;

import sun.misc.Unsafe;

/**
 * Reads and writes the fields and array slots of objects by offset through sun.misc.Unsafe.
 * Subclasses give the byte-sized and floating-point accesses.
 */
public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean supportsUnalignedAccess();

    public abstract boolean getBoolean(long offset, Object object);

    public abstract byte getByte(long offset, Object object);

    public abstract double getDouble(long offset, Object object);

    public abstract float getFloat(long offset, Object object);

    public abstract void putBoolean(Object object, long offset, boolean value);

    public abstract void putByte(Object object, long offset, byte value);

    public abstract void putDouble(Object object, long offset, double value);

    public abstract void putFloat(float value, long offset, Object object);

    /**
     * Takes the offset before the object, the reverse of Unsafe's order, and passes them on in
     * Unsafe's order; putInt and putFloat also put the value first.
     */
    public final int getInt(long offset, Object object) {
        return unsafe.getInt(object, offset);
    }

    public final long getLong(long offset, Object object) {
        return unsafe.getLong(object, offset);
    }

    public final void putInt(int value, long offset, Object object) {
        unsafe.putInt(object, offset, value);
    }

    public final void putLong(Object object, long offset, long value) {
        unsafe.putLong(object, offset, value);
    }
}
