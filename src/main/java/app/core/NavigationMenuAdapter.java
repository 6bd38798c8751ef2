/*
 * Flattens the visible items of a navigation menu into RecyclerView rows: one leading header row,
 * spacers between groups, subheaders for submenus and one text row per menu item. rebuildItems
 * fills the items list from the presenter's menu and tracks the single checked item.
 * getItemViewType maps each entry to a type from 0 to 3, and onCreateViewHolder and
 * onBindViewHolder switch on that type. Styling values such as icon tint, text color, padding and
 * icon size are read from the presenter at bind time, so changes to them show on the next bind.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.NavigationMenuItemView;

import java.util.ArrayList;

public final class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationViewHolder> {

  /**
   * Mixed list of NavigationSeparatorItem, NavigationSpacerItem and ObserverWrapper entries; an
   * entry's index is both its adapter position and its item id.
   */
  public final ArrayList items = new ArrayList();
  public final NavigationMenuPresenter navigationView;

  /**
   * The one menu item this adapter keeps checked; setCheckedItem unchecks the previous one.
   */
  public MenuItemImpl checkedItem;
  /**
   * Set while rebuildItems runs, so a nested call returns at once instead of clearing the list
   * being built.
   */
  public boolean updating;

  public NavigationMenuAdapter(NavigationMenuPresenter navigationView) {
    this.navigationView = navigationView;
    rebuildItems();
  }

  public final void rebuildItems() {
    if (updating) {
      return;
    }
    updating = true;
    items.clear();
    // The header separator always comes first, so an empty menu still yields one row.
    items.add(new NavigationSeparatorItem());
    NavigationMenuPresenter navigationView = this.navigationView;
    // Group tracking for plain items: the current group id, the index in items of the group's
    // first row, and whether any row in the group has an icon so far.
    int currentGroupId = -1;
    int currentGroupStart = 0;
    boolean currentGroupHasIcon = false;
    for (int i = 0, totalSize = navigationView.menu.getVisibleItems().size(); i < totalSize; i++) {
      MenuItemImpl item = navigationView.menu.getVisibleItems().get(i);
      if (item.isChecked()) {
        setCheckedItem(item);
      }
      if (item.isCheckable()) {
        // Exclusive checking is turned off on checkable items, and setCheckedItem keeps a single
        // checked item across the whole list instead.
        item.setExclusiveCheckable(false);
      }
      if (item.hasSubMenu()) {
        SubMenuBuilder subMenu = (SubMenuBuilder) item.getSubMenu();
        // A submenu with no visible items adds no rows at all, not even its subheader.
        if (subMenu.hasVisibleItems()) {
          // The very first menu entry gets no spacer, so content follows the header directly.
          if (i != 0) {
            items.add(new NavigationSpacerItem(navigationView.spacerPadding, 0));
          }
          items.add(new ObserverWrapper(item));
          boolean subMenuHasIcon = false;
          // Index of the first child row, just after the subheader; it is used below to flag every
          // child row.
          int subMenuStart = items.size();
          for (int j = 0, size = subMenu.size(); j < size; j++) {
            MenuItemImpl subMenuItem = (MenuItemImpl) subMenu.getItem(j);
            if (subMenuItem.isVisible()) {
              if (!subMenuHasIcon && subMenuItem.getIcon() != null) {
                subMenuHasIcon = true;
              }
              if (subMenuItem.isCheckable()) {
                subMenuItem.setExclusiveCheckable(false);
              }
              if (subMenuItem.isChecked()) {
                setCheckedItem(subMenuItem);
              }
              items.add(new ObserverWrapper(subMenuItem));
            }
          }
          // If any visible child has an icon, every child row is flagged, so rows without an icon
          // reserve an empty icon slot and their text lines up.
          if (subMenuHasIcon) {
            for (int k = subMenuStart, end = items.size(); k < end; k++) {
              ((ObserverWrapper) items.get(k)).connected = true;
            }
          }
        }
      } else {
        int groupId = item.getGroupId();
        // A new group id starts a new group. For example, group ids 1, 1, 2 give separator, item,
        // item, spacer, item, with the second group starting at index 4.
        if (groupId != currentGroupId) {
          // first item in the new group
          currentGroupStart = items.size();
          currentGroupHasIcon = item.getIcon() != null;
          // currentGroupStart was read before the spacer is added, so it is moved past the spacer
          // to point at the group's first item row.
          if (i != 0) {
            currentGroupStart++;
            items.add(new NavigationSpacerItem(navigationView.spacerPadding, navigationView.spacerPadding));
          }
        } else if (!currentGroupHasIcon && item.getIcon() != null) {
          for (int k = currentGroupStart, end = items.size(); k < end; k++) {
            ((ObserverWrapper) items.get(k)).connected = true;
          }
          currentGroupHasIcon = true;
        }
        ObserverWrapper row = new ObserverWrapper(item);
        // Later rows in the group take the flag directly.
        row.connected = currentGroupHasIcon;
        items.add(row);
        currentGroupId = groupId;
      }
    }
    updating = false;
  }

  public final void setCheckedItem(MenuItemImpl checkedItem) {
    // Passing the item that is already checked, or one that is not checkable, leaves the selection
    // unchanged.
    if (this.checkedItem == checkedItem || !checkedItem.isCheckable()) {
      return;
    }
    if (this.checkedItem != null) {
      this.checkedItem.setChecked(false);
    }
    this.checkedItem = checkedItem;
    checkedItem.setChecked(true);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so an item's id changes whenever a rebuild shifts its row.
    return position;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Type 0 is a plain menu item, 1 a submenu subheader, 2 a spacer and 3 the header separator;
    // any other entry type throws.
    Marker2 item = (Marker2) items.get(position);
    if (item instanceof NavigationSpacerItem) {
      return 2;
    } else if (item instanceof NavigationSeparatorItem) {
      return 3;
    } else if (item instanceof ObserverWrapper) {
      ObserverWrapper wrapper = (ObserverWrapper) item;
      if (wrapper.delegate.hasSubMenu()) {
        return 1;
      }
      return 0;
    } else {
      throw new RuntimeException("Unknown item type.");
    }
  }

  @Override
  public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    NavigationViewHolder holder;
    NavigationMenuPresenter navigationView = this.navigationView;
    switch (viewType) {
      case 0:
        holder = new TextItemViewHolder(navigationView.inflater, parent, navigationView.onClickListener);
        break;
      case 1:
        // Subheaders and spacers share one holder class and are told apart by the int passed in;
        // the header row wraps the presenter's existing headerLayout view instead.
        holder = new SubheaderViewHolder(navigationView.inflater, parent, 1);
        break;
      case 2:
        holder = new SubheaderViewHolder(navigationView.inflater, parent, 2);
        break;
      case 3:
        holder = new SubheaderViewHolder(navigationView.headerLayout);
        break;
      default:
        holder = null;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(NavigationViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case 0:
        NavigationMenuItemView itemView = (NavigationMenuItemView) holder.itemView;
        HiddenCalls.call(NavigationMenuItemView.class, itemView, "setIconTintList", new Class<?>[] {android.content.res.ColorStateList.class}, navigationView.iconTintList);
        if (navigationView.textAppearanceSet) {
          itemView.setTextAppearance(navigationView.textAppearance);
        }
        if (navigationView.textColor != null) {
          itemView.setTextColor(navigationView.textColor);
        }
        // Each row gets its own drawable from the background's constant state, so rows do not
        // share one drawable instance.
        Drawable itemBackground =
            navigationView.itemBackground != null
                ? navigationView.itemBackground.getConstantState().newDrawable()
                : null;
        itemView.setBackground(itemBackground);
        ObserverWrapper item = (ObserverWrapper) items.get(position);
        // The connected flag set in rebuildItems makes this row keep an empty icon slot when other
        // rows in its group or submenu have icons.
        itemView.setNeedsEmptyIcon(item.connected);
        itemView.setHorizontalPadding(navigationView.horizontalPadding);
        itemView.setIconPadding(navigationView.iconPadding);
        if (navigationView.iconSizeSet) {
          itemView.setIconSize(navigationView.iconSize);
        }
        itemView.setMaxLines(navigationView.maxLines);
        itemView.initialize(item.delegate, 0);
        break;
      case 1:
        TextView subHeader = ((TextView) holder.itemView);
        subHeader.setText(
                ((ObserverWrapper) items.get(position)).delegate.getTitle());
        break;
      case 2:
        // Spacer rows differ only in their vertical padding, which is taken from the spacer entry.
        NavigationSpacerItem spacer = (NavigationSpacerItem) items.get(position);
        holder.itemView.setPadding(
                0,
                spacer.paddingTop,
                0,
                spacer.paddingBottom);
        break;
      case 3:
        // The header row shows the presenter's header layout as it is, so nothing is bound here.
        break;
    }
  }

  @Override
  public void onViewRecycled(NavigationViewHolder holder) {
    // Only text item rows are told to recycle; subheader, spacer and header rows are reused as
    // they are.
    if (holder instanceof TextItemViewHolder) {
      ((NavigationMenuItemView) holder.itemView).recycle();
    }
  }
}
