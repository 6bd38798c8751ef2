/*
 * Entity built on the Channel default instance for AesEaxKeyProto; getConfig returns the inherited
 * instance field and clone delegates to copy.
 */
package app.core;

public final class SlotZeroHolder extends BaseEntity implements ConfigProvider {

  public SlotZeroHolder() {
    super(Channel.defaultInstanceOf(AesEaxKeyProto.class));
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
