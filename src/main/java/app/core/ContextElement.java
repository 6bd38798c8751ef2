/*
 * Base for a context element that acts as its own single-entry context. It carries a key fixed at
 * construction. plus, minusKey and get delegate to shared ArrayConversions helpers, and fold
 * applies the operation exactly once, to this element.
 */
package app.core;

public abstract class ContextElement implements CoroutineElement {
   public final ContextKey key;

   public ContextElement(ContextKey key) {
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
   public ClassLoaderHolder minusKey(ContextKey key) {
      return ArrayConversions.minusKeyImpl(this, key);
   }

   @Override
   public final ContextKey getKey() {
      return this.key;
   }

   @Override
   public CoroutineElement get(ContextKey key) {
      return ArrayConversions.getImpl(this, key);
   }
}
