/*
 * A FontSource holding raw font bytes, stored exactly as passed in.
 */
package app.core;

public final class FontBytes extends FontSource {
    public final byte[] data;

    public FontBytes(byte[] data) {
        this.data = data;
    }
}
