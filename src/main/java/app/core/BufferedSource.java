/*
 * Declares a buffered byte source that is also a ReadableByteChannel. Callers can check for input
 * with request, require or exhausted, then read single bytes, shorts, ints, longs, byte arrays,
 * ByteStrings or strings in a given charset, skip bytes, match against SelectOptions, or look
 * ahead through a PeekSource.
 */
package app.core;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends StreamSource, ReadableByteChannel {
    long M() throws EOFException;

    void skip(long j);

    void require(long j) throws EOFException;

    long G();

    boolean exhausted();

    Buffer O();

    InputStream x();

    String readString(Charset charset);

    PeekSource peek();

    boolean request(long j);

    byte readByte();

    byte[] readByteArray(long j);

    ByteString readByteString(long j) throws EOFException;

    int readInt();

    long readLong();

    short readShort();

    int select(SelectOptions options);

    String readString(long j, Charset charset);

    String i(long j);

    String F(long j) throws EOFException;

    String w() throws EOFException;
}
