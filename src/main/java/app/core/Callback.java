/*
 * Mutable holder pairing a value with a tagged callback.
 */
package app.core;

public final class Callback {
  public Object value;
  public TaggedCallback callback;
}
