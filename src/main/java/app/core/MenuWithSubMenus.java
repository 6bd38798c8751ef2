package app.core;

import android.content.Context;
import android.view.SubMenu;

public final class MenuWithSubMenus extends BaseMenu {
    public MenuWithSubMenus(final Context context) {
        super(context);
    }

    @Override
    public final SubMenu addSubMenu(final int n, final int n2, final int n3, final CharSequence charSequence) {
        // The item is added first so the submenu can link back to it; its header title comes from
        // the item's title.
        final SharedSource item = this.addItem(n, n2, n3, charSequence);
        final SubMenuBase subMenu = new NestedSubMenu(this.context, this, item);
        item.subMenu = subMenu;
        subMenu.setHeaderTitle(item.title);
        return subMenu;
    }
}
