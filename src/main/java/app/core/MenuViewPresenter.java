package app.core;

import android.content.Context;
import android.os.Parcelable;

public interface MenuViewPresenter {
    boolean hasOverflow();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    int getId();

    void updateMenu(MenuBuilder menuBuilder, boolean state);

    void setCallback(MenuPresenterCallback menuPresenterCallback);

    boolean shouldShowItem(SharedSource shared);

    boolean expandItem(SharedSource shared);

    void restoreState(Parcelable parcelable);

    Parcelable saveState();

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void setCollapsed(boolean collapsed);
}
