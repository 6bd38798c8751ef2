/*
 * Handles a click in a menu list for one of two owners, chosen by kind. For a pop-up menu it runs
 * the clicked action's listener. For a drop-down menu it records the chosen text and copies it
 * into a member's remark.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meldero.maiyou.widget.DropDownMenu;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;

/**
 * 点击菜单列表项
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * kind 0 expects a PopMenuController owner and any other kind a DropDownMenu. A mismatched owner fails
     * the cast.
     */
    public final int kind;
    public final Object owner;

    public ItemClickDispatcher(Object owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind){
            case 0:
                PopMenuController popMenu = (PopMenuController) owner;
                // The action comes from the adapter, but the callback receives the element of
                // actions at the same index, so both must keep the same order.
                PopMenuAction action = (PopMenuAction) popMenu.adapter.getItem(position);
                if (action != null) {
                    if (action.getActionClickListener() != null) {
                        action.getActionClickListener().onActionClick(position, popMenu.actions.get(position));
                    }
                }
                break;
            default:{
                DropDownMenu dropDownMenu = (DropDownMenu)owner;
                // Without a popup window the click is ignored and nothing is updated.
                if(dropDownMenu.popupWindow==null) return ;

                dropDownMenu.popupWindow.dismiss();
                // The text is read from the clicked row's content TextView, so every row layout
                // must contain that view.
                String selectedItem = ((TextView)view.findViewById(ViewIds.content)).getText().toString();
                dropDownMenu.selectedTextView.setText(selectedItem);
                dropDownMenu.selectedPosition = position;

                if(dropDownMenu.itemSelectedListener!=null) {
                    // The selection listener must be a DispatchTask2 whose target is a
                    // RecyclerAdapter and whose payload is a MemberInfo; any other type throws
                    // ClassCastException.
                    DispatchTask2 task = (DispatchTask2) dropDownMenu.itemSelectedListener;
                    RecyclerAdapter adapter = (RecyclerAdapter) task.target;
                    MemberInfo member = (MemberInfo) task.payload;

                    String oldValue = member.remark;
                    member.remark = selectedItem;

                    DispatchAdapter dispatchAdapter = ((GiftNamesPanel) adapter.panel).listener;
                    if(dispatchAdapter !=null) dispatchAdapter.onContentChanged();
                }
            }
        }
    }
}
