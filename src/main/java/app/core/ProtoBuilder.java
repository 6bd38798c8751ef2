package app.core;

public final class ProtoBuilder extends BuilderType implements ConfigProvider {
   public ProtoBuilder() {
      super(DefaultInstanceProvider.getDefaultInstance());
   }

   @Override
   public final Channel getConfig() {
      return this.defaultInstance;
   }

   @Override
   public final Object clone() {
      return this.cloneBuilder();
   }
}
