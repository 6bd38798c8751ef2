package app.core;

/**
 * Adds nothing to ViewHolderBase; it only passes the adapter on.
 */
public final class LocalStoreAdapter extends ViewHolderBase {
   public LocalStoreAdapter(Adapter2 adapter) {
      super(adapter);
   }
}
