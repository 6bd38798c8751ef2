package app.core;

import android.view.MenuItem;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {

  /**
   * Callback run to invalidate the menu after a provider is removed.
   */
  public final Runnable invalidateCallback;

  /**
   * The registered menu providers.
   */
  public final CopyOnWriteArrayList<MenuProvider> providers;

  /**
   * Bindings to release when their {@link MenuProvider} is removed.
   */
  public final HashMap<MenuProvider, ItemBinder> providerCleanups;

  /**
   * @param invalidateCallback The callback to invalidate the menu.
   */
  public MenuHostHelper(Runnable invalidateCallback) {
    this.invalidateCallback = invalidateCallback;
    this.providers = new CopyOnWriteArrayList<>();
    this.providerCleanups = new HashMap<>();
  }

  /**
   * Passes a selected menu item to the providers in turn.
   *
   * @param item The item that was selected.
   * @return {@code true} if the event was consumed by one of the menu providers.
   */
  public final boolean dispatchMenuItemSelected(MenuItem item) {
    // This iterates a snapshot, so providers added or removed during dispatch don't affect this
    // pass. The first to consume the item wins, in registration order.
    for (MenuProvider provider : this.providers) {
      // Every registered provider must be a MenuProviderHolder, or this cast throws.
      if (((MenuProviderHolder) provider).delegate.onMenuItemSelected(item)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Remove a menu provider, release its binding and invalidate the menu.
   *
   * @param provider The menu provider to remove.
   */
  public final void removeMenuProvider(MenuProvider provider) {
    this.providers.remove(provider);
    ItemBinder binder = this.providerCleanups.remove(provider);
    // Providers registered without a binding have nothing to release.
    if (binder != null) {
      binder.host.onExit(binder.item);
      binder.item = null;
    }
    // The menu is invalidated even when the provider was never registered.
    this.invalidateCallback.run();
  }
}
