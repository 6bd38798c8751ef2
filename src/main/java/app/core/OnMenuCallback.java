package app.core;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * 回调接口，用于处理菜单项点击事件和菜单关闭事件。
 */
public interface OnMenuCallback {
  /**
   * 当菜单项被点击时调用。
   *
   * @param menu 触发事件的菜单。
   * @param item 被点击的菜单项。
   * @return 如果事件被处理，则为 true。
   */
  boolean onMenuItemClick(MenuBuilder menu, MenuItem item);

  /**
   * 当菜单关闭时调用。
   *
   * @param menu 已关闭的菜单。
   */
  void onMenuClosed(MenuBuilder menu);
}
