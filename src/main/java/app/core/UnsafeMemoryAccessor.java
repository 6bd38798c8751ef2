/*
 * Typed reads and writes of raw memory on top of an UnsafeAccessor. Bytes and booleans go through
 * UnsafeMemory's big- or little-endian byte helpers, chosen per call by the static flag
 * UnsafeMemory.bigEndian. Booleans are stored as byte 1 or 0. Floats and doubles are converted to
 * their int or long bit patterns and passed to getInt/getLong and putInt/putLong. The kind field
 * is switched on, but every method runs the same code for kind 0 and for every other value.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public final int kind;

    @Override
    public final boolean supportsUnalignedAccess() {
        // Always false, whatever kind is.
        return false;
    }

    @Override
    public final boolean getBoolean(long offset, Object object) {
        switch (this.kind) {
            case 0:
                // Any nonzero byte reads as true, so a stored 2 also gives true.
                boolean value = (UnsafeMemory.bigEndian ? UnsafeMemory.getByteBigEndian(offset, object) : UnsafeMemory.getByteLittleEndian(offset, object)) != 0;
                return value;
        }
        boolean value = (UnsafeMemory.bigEndian ? UnsafeMemory.getByteBigEndian(offset, object) : UnsafeMemory.getByteLittleEndian(offset, object)) != 0;
        return value;
    }

    @Override
    public final byte getByte(long offset, Object object) {
        switch (this.kind) {
            case 0:
                return UnsafeMemory.bigEndian ? UnsafeMemory.getByteBigEndian(offset, object) : UnsafeMemory.getByteLittleEndian(offset, object);
        }
        return UnsafeMemory.bigEndian ? UnsafeMemory.getByteBigEndian(offset, object) : UnsafeMemory.getByteLittleEndian(offset, object);
    }

    @Override
    public final double getDouble(long offset, Object object) {
        switch (this.kind) {
            case 0:
                // Goes through getLong, so a double uses the same byte order as a long; for
                // example, bits 0x3FF0000000000000 give 1.0.
                return Double.longBitsToDouble(this.getLong(offset, object));
        }
        return Double.longBitsToDouble(this.getLong(offset, object));
    }

    @Override
    public final float getFloat(long offset, Object object) {
        switch (this.kind) {
            case 0:
                // Float bits come from getInt; for example, 0x3F800000 yields 1.0f.
                return Float.intBitsToFloat(this.getInt(offset, object));
        }
        return Float.intBitsToFloat(this.getInt(offset, object));
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        switch (this.kind) {
            case 0:
                if (UnsafeMemory.bigEndian) {
                    // true is written as byte 1 and false as 0, which getBoolean's nonzero test
                    // reads back correctly.
                    UnsafeMemory.putByteBigEndian(object, offset, (byte)(value ? 1 : 0));
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(object, offset, (byte)(value ? 1 : 0));
                    return;
                }
        }
        if (UnsafeMemory.bigEndian) {
            UnsafeMemory.putByteBigEndian(object, offset, (byte)(value ? 1 : 0));
            return;
        } else {
            UnsafeMemory.putByteLittleEndian(object, offset, (byte)(value ? 1 : 0));
            return;
        }
    }

    @Override
    public final void putByte(Object object, long offset, byte value) {
        switch (this.kind) {
            case 0:
                if (UnsafeMemory.bigEndian) {
                    // The byte helper is chosen on every call from the static bigEndian flag.
                    UnsafeMemory.putByteBigEndian(object, offset, value);
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(object, offset, value);
                    return;
                }
        }
        if (UnsafeMemory.bigEndian) {
            UnsafeMemory.putByteBigEndian(object, offset, value);
            return;
        } else {
            UnsafeMemory.putByteLittleEndian(object, offset, value);
            return;
        }
    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        switch (this.kind) {
            case 0:
                // doubleToLongBits folds every NaN into one canonical bit pattern, so NaN payloads
                // are not preserved.
                this.putLong(object, offset, Double.doubleToLongBits(value));
                return;
        }
        this.putLong(object, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(float value, long offset, Object object) {
        switch (this.kind) {
            case 0: {
                // floatToIntBits likewise collapses all NaNs to one pattern. putFloat and putInt
                // here take value, offset, object, unlike the object-first put methods.
                this.putInt(Float.floatToIntBits(value), offset, object);
                return;
            }
        }
        this.putInt(Float.floatToIntBits(value), offset, object);
    }

    /**
     * The Unsafe instance goes to the base class; kind is only stored.
     */
    public UnsafeMemoryAccessor(Unsafe unsafe, int kind) {
        super(unsafe);
        this.kind = kind;
    }
}
