/*
 * Reads the connection preface, then reads frames until the reader returns false, passing itself
 * to the reader on each call. It then closes the connection with codes that describe how reading
 * ended, and closes the reader.
 */
package app.core;

import java.io.IOException;

public final class ConnectionRunnable implements ResultSupplier {
    public final Connection connection;
    public final FrameReader reader;

    public ConnectionRunnable(Connection connection, FrameReader reader) {
      this.connection = connection;
      this.reader = reader;
    }

    @Override
    public final Object invoke() {
      // Both codes start as INTERNAL_ERROR, so a non-IO throwable still reaches the finally block
      // and closes with that code.
      ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
      ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
      IOException ioException = null;
      try {
        reader.readPreface(this);
        while (reader.nextFrame(false, this)) {
        }
        // A clean end closes the connection normally and cancels the streams that remain.
        connectionErrorCode = ErrorCode.NO_ERROR;
        streamErrorCode = ErrorCode.CANCEL;
      } catch (IOException e) {
        ioException = e;
        connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
        streamErrorCode = ErrorCode.PROTOCOL_ERROR;
      } finally {
        connection.close(connectionErrorCode, streamErrorCode, ioException);
        IoUtils.closeQuietly(reader);
      }
      return UnitValue.instance;
    }
  }
