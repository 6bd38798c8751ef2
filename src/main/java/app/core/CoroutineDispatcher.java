/*
 * Abstract base for dispatchers that run Runnable blocks within a context and register under
 * MediaTypes.elementKey. get and minusKey share one matching rule. A plain key matches only that
 * shared key. A PolymorphicKey matches when it is, or has as its base, this dispatcher's key, and
 * its tryCast accepts this object. Subclasses supply dispatch.
 */
package app.core;

public abstract class CoroutineDispatcher extends ContextElement implements ZeroConstantHolder {
   public static final DispatcherKey ZERO_COUNTER = new DispatcherKey(0, 0);

   public CoroutineDispatcher() {
      super(MediaTypes.elementKey);
   }

   public abstract void dispatch(ClassLoaderHolder context, Runnable block);

   /**
    * Returns false only for ImmediateDispatcher instances; every other subclass reports that
    * dispatch is needed.
    */
   public boolean isDispatchNeeded() {
      boolean needed;
      if (this instanceof ImmediateDispatcher) {
         needed = false;
      } else {
         needed = true;
      }

      return needed;
   }

   /**
    * Removing a matching key leaves EmptyElement.INSTANCE. Any other key leaves this dispatcher
    * unchanged.
    */
   @Override
   public final ClassLoaderHolder minusKey(ContextKey key) {
      Preconditions.checkParameterNotNull(key, "key");
      boolean polymorphic = key instanceof PolymorphicKey;
      ClassLoaderHolder result = EmptyElement.INSTANCE;
      if (polymorphic) {
         PolymorphicKey polymorphicKey = (PolymorphicKey)key;
         ContextKey ownKey = this.key;
         Preconditions.checkParameterNotNull(ownKey, "key");
         // Matches either the exact key or a polymorphic key whose base is this dispatcher's key.
         boolean matches = ownKey == polymorphicKey || polymorphicKey.baseKey == ownKey;
         if (matches && polymorphicKey.tryCast(this) != null) {
            return result;
         }
      } else if (MediaTypes.elementKey == key) {
         return result;
      }

      result = this;
      return result;
   }

   /**
    * Returns this dispatcher for the shared key and the tryCast result for a matching polymorphic
    * key. Returns null when neither matches.
    */
   @Override
   public final ContextEntry get(ContextKey key) {
      Preconditions.checkParameterNotNull(key, "key");
      boolean polymorphic = key instanceof PolymorphicKey;
      if (polymorphic) {
         PolymorphicKey polymorphicKey = (PolymorphicKey)key;
         ContextKey ownKey = this.key;
         Preconditions.checkParameterNotNull(ownKey, "key");
         if (ownKey == polymorphicKey || polymorphicKey.baseKey == ownKey) {
            ContextEntry element = polymorphicKey.tryCast(this);
            if (element instanceof ContextEntry) {
               return element;
            }
         }
      } else if (MediaTypes.elementKey == key) {
         return this;
      }

      return null;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      String simpleName = this.getClass().getSimpleName();
      StringBuilder withName = builder.append(simpleName);
      // The text is the simple class name, then "@", then the identity value from
      // ArrayConversions.identityHex.
      String identity = ArrayConversions.identityHex(this);
      StringBuilder result = withName.append("@").append(identity);
      return result.toString();
   }
}
