/*
 * Corner size that shifts another provider's size by a fixed amount and never goes below zero. A
 * chain of offsets collapses into one wrapper around a provider that is not an offset. Because of
 * this, equality and hashing compare that base provider and the summed offset.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSizeProvider {

    public final CornerSizeProvider inner;
    public final float offset;

    public OffsetCornerSize(float offset, CornerSizeProvider outer) {
        CornerSizeProvider provider = outer;
        // Unwrap nested offsets and add their values instead of nesting.
        while (provider instanceof OffsetCornerSize) {
            // Example: offset 2 around offset 3 around base gives inner = base and offset 5.
            offset += ((OffsetCornerSize) provider).offset;
            provider = ((OffsetCornerSize) provider).inner;
        }
        this.inner = provider;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) other;
        CornerSizeProvider provider = offsetCornerSize.inner;
        if (!this.inner.equals(provider) || this.offset != offsetCornerSize.offset) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // Example: an inner size of 4 with offset -6 gives -2, which is clamped to 0.
        return Math.max(0.0F, this.inner.getCornerSize(bounds) + this.offset);
    }
}
