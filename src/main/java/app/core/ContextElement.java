package app.core;

public abstract class ContextElement implements CoroutineElement {
   public final ElementKey key;

   public ContextElement(ElementKey key) {
      this.key = key;
   }

   @Override
   public final ClassLoaderHolder plus(ClassLoaderHolder context) {
      Preconditions.checkNotNullParameter(context, "context");
      return ArrayConversions.plusImpl(this, context);
   }

   @Override
   public final Object fold(Object initial, Function22 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public ClassLoaderHolder minusKey(ElementKey key) {
      return ArrayConversions.minusKeyImpl(this, key);
   }

   @Override
   public final ElementKey getKey() {
      return this.key;
   }

   @Override
   public CoroutineElement get(ElementKey key) {
      return ArrayConversions.getImpl(this, key);
   }
}
