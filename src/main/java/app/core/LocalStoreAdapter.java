package app.core;

/**
 * Adds nothing to LayoutEdge; it only passes the run on.
 */
public final class LocalStoreAdapter extends LayoutEdge {
   public LocalStoreAdapter(Adapter2 adapter) {
      super(adapter);
   }
}
