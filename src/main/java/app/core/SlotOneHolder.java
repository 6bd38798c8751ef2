/*
 * Entity built on KeyFormat2's default instance; getConfig returns the inherited instance field
 * and clone delegates to copy.
 */
package app.core;

public final class SlotOneHolder extends BaseEntity implements ConfigProvider {

  public SlotOneHolder() {
    super(KeyFormat2.getDefaultInstance());
  }

  @Override
  public final Channel getConfig() {
    return this.instance;
  }

  @Override
  public final Object clone() {
    return copy();
  }
}
