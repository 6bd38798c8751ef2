/*
 * Builder seeded with AesCtrKeyMessage's default instance; getConfig exposes that instance and
 * clone returns copy().
 */
package app.core;

public final class ProtoBuilder extends BaseEntity implements ConfigProvider {
   public ProtoBuilder() {
      super(AesCtrKeyMessage.getDefaultInstance());
   }

   @Override
   public final Channel getConfig() {
      return this.defaultInstance;
   }

   @Override
   public final Object clone() {
      return this.copy();
   }
}
