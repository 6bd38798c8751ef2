/*
 * Declares a byte sink that is also a WritableByteChannel, whose write methods return the same
 * type so calls can be chained.
 */
package o;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import app.core.ByteSink;
import app.core.ByteString;

public interface jp extends ByteSink, WritableByteChannel {
    jp K(String text);

    @Override
    void flush() throws IOException;

    jp j(long value);

    jp n(int value);

    jp q(ByteString data);

    jp s(int value);

    jp write(byte[] source);

    jp z(int value);
}
