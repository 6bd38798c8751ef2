/*
 * Pairs a host listener with an item and calls host.onEnter with that item during construction.
 */
package app.core;

public final class ItemBinder {
   public final AttachmentListener host;
   public LifecycleObserver2 item;

   public ItemBinder(AttachmentListener host, LifecycleObserver2 item) {
      this.host = host;
      this.item = item;
      host.onEnter(item);
   }
}
