package app.core;

/**
 * Callback whose only operation is cancel.
 */
public interface ActionCallback {
  void cancel();
}
