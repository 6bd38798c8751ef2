/*
 * Captures a target, two ints and a timestamp so they can be delivered later: accept casts the
 * incoming object to EventTarget and passes the four stored values to its dispatch.
 */
package app.core;

public final class DeferredCall implements ActionConsumer {
  public final Object target;

  public final int code;

  public final int flags;

  public final long timestamp;

  public DeferredCall(Object target, int code, int flags, long timestamp) {
    this.target = target;
    this.code = code;
    this.flags = flags;
    this.timestamp = timestamp;
  }

  @Override
  public final void accept(Object obj) {
    ((EventTarget) obj).dispatch(target, code, flags, timestamp);
  }
}
