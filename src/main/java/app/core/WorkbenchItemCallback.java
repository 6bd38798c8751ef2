/*
 * A click listener for the personal workbench fragment's items, with mode selecting the behaviour.
 * Outside edit mode, mode 0 opens the item: the design id opens an official-account chat, the song
 * list id starts PsdEditorFlutterActivity, and any other id shows a fixed short toast. In edit
 * mode, mode 1 moves a clicked item from visibleItems to hiddenItems and every other mode moves it
 * back. Each move saves the layout, refreshes both adapters and calls updateEditState.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.meldero.maiyou.workbench.PersonalWorkbenchFragment;
import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;

public final class WorkbenchItemCallback implements WorkbenchItemListener {
    public final int mode;
    public final PersonalWorkbenchFragment fragment;

    @Override
    public final void onItemClick(WorkbenchItem item) {
        PersonalWorkbenchFragment personalWorkbenchFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // Clicks are ignored in edit mode and while the fragment has no Context.
                if (!personalWorkbenchFragment.editMode && personalWorkbenchFragment.getContext() != null) {
                    String str = item.id;
                    if (str.equals("maiyou_design")) {
                        Context context = personalWorkbenchFragment.getContext();
                        if (context != null) {
                            // The chat opens asynchronously, with results routed to a
                            // CallbackDispatcher tied to this fragment.
                            AppContainer.b(context).officialAccountApi.openChat("sheji", new CallbackDispatcher(personalWorkbenchFragment, 26));
                            return;
                        }
                        return;
                    } else if (str.equals("songlist")) {
                        Context context = personalWorkbenchFragment.getContext();
                        int i = PsdEditorFlutterActivity.DEFAULT_VALUE;
                        personalWorkbenchFragment.startActivity(new Intent(context, PsdEditorFlutterActivity.class));
                        return;
                    } else {
                        ToastUtil.toastShortMessage("敬请期待");
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                if (personalWorkbenchFragment.editMode) {
                    ArrayList arrayList = personalWorkbenchFragment.visibleItems;
                    // indexOf uses equals; an item missing from the list changes nothing, so a
                    // repeated click on an already moved item is ignored.
                    int indexOf = arrayList.indexOf(item);
                    if (indexOf >= 0) {
                        arrayList.remove(indexOf);
                        // Movable items must be ImageWorkbenchItem, because the cast runs only
                        // after the removal.
                        personalWorkbenchFragment.hiddenItems.add((ImageWorkbenchItem) item);
                        personalWorkbenchFragment.saveLayout();
                        personalWorkbenchFragment.visibleAdapter.notifyDataSetChanged();
                        personalWorkbenchFragment.hiddenAdapter.notifyDataSetChanged();
                        personalWorkbenchFragment.updateEditState();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (personalWorkbenchFragment.editMode) {
                    ArrayList arrayList2 = personalWorkbenchFragment.hiddenItems;
                    int indexOf2 = arrayList2.indexOf(item);
                    if (indexOf2 >= 0) {
                        arrayList2.remove(indexOf2);
                        // The restored item goes to the end of visibleItems, not back to its
                        // earlier position.
                        personalWorkbenchFragment.visibleItems.add((ImageWorkbenchItem) item);
                        personalWorkbenchFragment.saveLayout();
                        personalWorkbenchFragment.visibleAdapter.notifyDataSetChanged();
                        personalWorkbenchFragment.hiddenAdapter.notifyDataSetChanged();
                        personalWorkbenchFragment.updateEditState();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public WorkbenchItemCallback(PersonalWorkbenchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
