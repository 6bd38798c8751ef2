/*
 * Wraps one immutable flag, set from the constructor's touchable argument.
 */
package app.core;

public final class BooleanHolder {

  public final boolean enabled;

  public BooleanHolder(boolean touchable) {
    this.enabled = touchable;
  }
}
