/*
 * Stores a growable sequence of bits packed 32 per int, with bit i at position i mod 32 of words[i
 * / 32], lowest bit first. size counts the valid bits, while words may hold spare capacity grown
 * by ensureCapacity. push and pushBits call ensureCapacity before writing, so appends stay inside
 * the array. get and set index words directly without checking size. The scans and reverse work a
 * whole word at a time with masks and shifts, and equality and hashing cover both size and the
 * full word array.
 */
package app.core;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 */
public final class BitArray
        implements Cloneable {

    /**
     * Shared zero-length array for empty instances; push and pushBits replace it through
     * ensureCapacity before any write.
     */
    public static final int[] EMPTY_WORDS = {};
    public int size;

    public int[] words;


    public BitArray() {
        size = 0;
        words = EMPTY_WORDS;
    }

    public BitArray(int[] words, int size) {
        this.words = words;
        this.size = size;
    }

    /**
     * @param size size in bits
     */
    public BitArray(int size) {
        this.size = size;
        // Rounds up to whole words, so 33 bits give (33 + 31) / 32 = 2 ints.
        words = new int[(size + 31) / 32];
    }

    @Override
    public Object clone() {
        // Copies the word array so the clone's bits change independently of this one.
        return new BitArray(words.clone(), size);
    }

    public boolean get(int i) {
        // For example, i = 37 reads word 1, bit 37 & 31 = 5.
        return (words[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    /**
     * Returns the first set bit at or after from, or size when none remains or from is already at
     * or past size.
     */
    public int nextSetBit(int from) {
        if (from >= size) {
            return size;
        }
        int bitsOffset = from / 32;
        int currentBits = words[bitsOffset];
        // mask off lesser bits first
        currentBits &= ~((1 << (from & 0x1F)) - 1);
        // Skips whole zero words; running off the end of the array means no set bit is left.
        while (currentBits == 0) {
            if (++bitsOffset == words.length) {
                return size;
            }
            currentBits = words[bitsOffset];
        }
        // Example: from = 35 masks off bits 0 to 2 of word 1; if the lowest remaining set bit is
        // 4, the result is 32 + 4 = 36. Math.min maps a bit set past size in the last word to
        // size.
        int result = (bitsOffset * 32) + Integer.numberOfTrailingZeros(currentBits);
        return Math.min(result, size);
    }

    public int nextClearBit(int from) {
        if (from >= size) {
            return size;
        }
        int bitsOffset = from / 32;
        // Inverting turns the search for a clear bit into a search for a set bit. The unused high
        // bits of the last word invert to ones, so the Math.min below maps them to size.
        int currentBits = ~words[bitsOffset];
        // mask off lesser bits first
        currentBits &= ~((1 << (from & 0x1F)) - 1);
        while (currentBits == 0) {
            if (++bitsOffset == words.length) {
                return size;
            }
            currentBits = ~words[bitsOffset];
        }
        int result = (bitsOffset * 32) + Integer.numberOfTrailingZeros(currentBits);
        return Math.min(result, size);
    }

    public void set(int i) {
        words[i / 32] |= 1 << (i & 0x1F);
    }

    public void push(boolean bit) {
        // Grows first so index size lies inside the array. A false bit writes nothing, so this
        // relies on bits past size already being clear.
        ensureCapacity(size + 1);
        if (bit) {
            words[size / 32] |= 1 << (size & 0x1F);
        }
        size++;
    }

    /**
     * Appends the low numBits of value, most significant first: value 0b101 with numBits 3 appends
     * 1, 0, 1. numBits 0 appends nothing.
     */
    public void pushBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        int nextSize = size;
        ensureCapacity(nextSize + numBits);
        for (int numBitsLeft = numBits - 1; numBitsLeft >= 0; numBitsLeft--) {
            if ((value & (1 << numBitsLeft)) != 0) {
                words[nextSize / 32] |= 1 << (nextSize & 0x1F);
            }
            nextSize++;
        }
        size = nextSize;
    }

    public void ensureCapacity(int size) {
        if (size > words.length * 32) {
            // Grows to about a third more than needed, in whole words: size 33 gives ceil(33 /
            // 0.75) = 44 bits and (44 + 31) / 32 = 2 words. Old words are copied and new ones
            // start at zero.
            int newSize = ((int) Math.ceil(size / 0.75f) + 31) / 32;
            int[] newWords = new int[newSize];
            System.arraycopy(words, 0, newWords, 0, words.length);
            words = newWords;
        }
    }

    /**
     * Checks that bits start (inclusive) to end (exclusive) are all clear. It throws on a reversed
     * range or on one outside 0..size.
     */
    public boolean isRangeClear(int start, int end) {
        if (end < start || start < 0 || end > size) {
            throw new IllegalArgumentException();
        }
        if (end == start) {
            return true;
        }
        end--; // will be easier to treat this as the last actually set bit -- inclusive
        int firstInt = start / 32;
        int lastInt = end / 32;
        for (int i = firstInt; i <= lastInt; i++) {
            int firstBit = i > firstInt ? 0 : start & 0x1F;
            int lastBit = i < lastInt ? 31 : end & 0x1F;
            // Ones from firstBit to lastBit, inclusive
            int mask = (2 << lastBit) - (1 << firstBit);
            if ((words[i] & mask) != 0) {
                return false;
            }
        }
        return true;
    }

    public void reverse() {
        int[] newWords = new int[words.length];
        // reverse all int's first
        int len = (size - 1) / 32;
        // Only the words covering size are reversed, into mirrored slots: for size 40 that is 2
        // words, and word 0 goes to newWords[1].
        int oldWordsLen = len + 1;
        for (int i = 0; i < oldWordsLen; i++) {
            newWords[len - i] = Integer.reverse(words[i]);
        }
        // now correct the int's if the bit size isn't a multiple of 32
        if (size != oldWordsLen * 32) {
            // After reversal the bits sit too high by the unused tail of the last word. Each word
            // is shifted right by leftOffset and filled from the next one; size 40 gives 64 - 40 =
            // 24.
            int leftOffset = oldWordsLen * 32 - size;
            int currentInt = newWords[0] >>> leftOffset;
            for (int i = 1; i < oldWordsLen; i++) {
                int nextInt = newWords[i];
                currentInt |= nextInt << (32 - leftOffset);
                newWords[i - 1] = currentInt;
                currentInt = nextInt >>> leftOffset;
            }
            newWords[oldWordsLen - 1] = currentInt;
        }
        words = newWords;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        // Array lengths are compared too, so equal bits held in different capacities are unequal.
        return size == other.size && Arrays.equals(words, other.words);
    }

    @Override
    public int hashCode() {
        return 31 * size + Arrays.hashCode(words);
    }

    @Override
    public String toString() {
        // Output starts with a space and puts one before each group of 8 bits, using X for set and
        // . for clear; the capacity allows for those spaces.
        StringBuilder result = new StringBuilder(size / 8 + size + 1);
        for (int i = 0; i < size; i++) {
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(get(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
