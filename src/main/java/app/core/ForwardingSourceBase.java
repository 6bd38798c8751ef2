/*
 * Serves as the base for HTTP/1 body sources. Reads go straight to the codec's buffered source, an
 * I/O failure stops new exchanges on the connection and finishes the source, and finishing
 * detaches this source's timeout from the codec.
 */
package app.core;

import java.io.IOException;

public abstract class ForwardingSourceBase implements StreamSource {
  public boolean closed;
  public final Http1Codec source;
  public final ForwardingTimeout timeout;

  public ForwardingSourceBase(Http1Codec source) {
    this.source = source;
    this.timeout = new ForwardingTimeout(source.bufferedSource.timeout());
  }

  @Override
  public long read(Buffer sink, long byteCount) {
    Http1Codec codec = this.source;
    try {
      return codec.bufferedSource.read(sink, byteCount);
    } catch (Exception e) {
      // The read does not declare IOException, so it is caught here and rethrown unchanged
      if (e instanceof IOException) {
        codec.connection.noNewExchanges();
        finishSource();
      }
      throw e;
    }
  }

  public final void finishSource() {
    Http1Codec s = this.source;
    // Finishing is idempotent: state 6 returns at once, and any state other than 5 or 6 throws,
    // for example "state: 4".
    if (s.state == 6) return;
    if (s.state != 5) {
      throw new IllegalStateException("state: " + s.state);
    }
    ForwardingTimeout forwarding = this.timeout;
    Timeout delegate = forwarding.delegate;
    // Timeout.NONE is put in place before the old delegate's deadline and timeout are cleared, so
    // this source's timeout no longer tracks the codec's.
    forwarding.delegate = Timeout.NONE;
    delegate.clearDeadline();
    delegate.clearTimeout();
    s.state = 6;
  }

  @Override
  public final Timeout timeout() {
    return this.timeout;
  }
}
