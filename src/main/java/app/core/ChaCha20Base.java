/*
 * Base of a stream cipher. A subclass builds the initial state from a nonce and a counter and
 * states the nonce length. This class turns that state into 64-byte key-stream blocks and XORs
 * them over the input. The constructor requires a 32-byte key, converts it to ints and keeps it in
 * state.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public abstract class ChaCha20Base {
    public Object state;
    public int counter;

    public ChaCha20Base() {}

    public ChaCha20Base(byte[] key, int counter) throws InvalidKeyException {
        if (key.length != 32) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.state = ChaChaUtil.toIntArray(key);
        this.counter = counter;
    }

    public abstract int[] rounds(int[] state, int counter);
    public abstract int nonceLength();


    /**
     * Mixes a copy of the state, adds the unmixed state back word by word with wrapping int
     * addition, and writes the 16 words little-endian into 64 bytes.
     */
    public final ByteBuffer keyStreamBlock(int counter, byte[] nonce) {
        int[] block = rounds(ChaChaUtil.toIntArray(nonce), counter);
        int[] working = (int[]) block.clone();
        ChaChaUtil.mixState(working);
        for (int i = 0; i < block.length; i++) {
            block[i] = block[i] + working[i];
        }
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        ByteBuffer buffer = ByteBuffer.allocate(64).order(byteOrder);
        buffer.asIntBuffer().put(block, 0, 16);
        return buffer;
    }

    // XORs the input with the key stream, one 64-byte block at a time
    public final void process(byte[] nonce, ByteBuffer out, ByteBuffer in) throws GeneralSecurityException {
        if (nonce.length != nonceLength()) {
            throw new GeneralSecurityException("The nonce length (in bytes) must be " + nonceLength());
        }
        int remaining = in.remaining();
        // One block per whole 64 bytes, plus one more. 130 bytes gives 3 blocks that XOR 64, 64
        // and 2 bytes; 128 gives 3 blocks, and the last covers 0. Block i uses counter + i, and
        // this.counter is not advanced.
        int blockCount = (remaining / 64) + 1;
        for (int i = 0; i < blockCount; i++) {
            ByteBuffer byteBuffer = keyStreamBlock(this.counter + i, nonce);
            if (i == blockCount - 1) {
                AppUtils2.xorBuffers(out, in, byteBuffer, remaining % 64);
            } else {
                AppUtils2.xorBuffers(out, in, byteBuffer, 64);
            }
        }
    }
}
