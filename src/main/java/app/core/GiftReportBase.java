/*
 * Entity bound to the default KeyConfig instance; getConfig returns the inherited defaultInstance
 * and clone delegates to copy.
 */
package app.core;

public final class GiftReportBase extends BaseEntity implements ConfigProvider {

  public GiftReportBase() {
    super(KeyConfig.getDefaultInstance());
  }

  @Override
  public final Channel getConfig() {
    return defaultInstance;
  }

  @Override
  public final Object clone() {
    return copy();
  }

}
