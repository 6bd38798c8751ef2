package app.core;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Holds a menu item and a connected flag; it has no behaviour of its own.
 */
public final class ObserverWrapper implements Marker2 {

  public boolean connected;
  public final MenuItemImpl delegate;

  public ObserverWrapper(MenuItemImpl delegate) {
    this.delegate = delegate;
  }
}
