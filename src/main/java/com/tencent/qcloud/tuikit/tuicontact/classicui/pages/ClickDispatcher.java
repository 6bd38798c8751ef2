/*
 * A single View.OnClickListener that routes a click to one of five static handlers, chosen by the
 * type code. The target and payload are stored at construction. On a click, both are passed to the
 * handler together with the clicked View, each cast to the type that handler expects.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;

import java.io.Serializable;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which target handler receives the click.
    public final int type;
    public final Object target;
    /**
     * The payload's concrete class must match the cast in the chosen branch: GroupInfo for 0,
     * ContactItemBean for 1, GroupMemberInfo for 2 and 3, and String otherwise.
     */
    public final Serializable payload;

    public ClickDispatcher(Object target, Serializable payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Types 4 and above, and negatives, all fall to the GroupTypeSelectActivity.MyAdapter
        // branch; a wrong target or payload class throws ClassCastException when the view is
        // clicked, not when the listener is built.
        switch (type) {
            case 0:
                AddMoreActivity$1.onGroupInfoClicked((AddMoreActivity$1) target, (GroupInfo) payload, v);
                break;
            case 1:
                AddMoreActivity$2.onContactClicked((AddMoreActivity$2) target, (ContactItemBean) payload, v);
                break;
            case 2:
                ManageGroupActivity.MutedMemberAdapter.onMutedMemberClicked(
                        (ManageGroupActivity.MutedMemberAdapter) target, (GroupMemberInfo) payload, v);
                break;
            case 3:
                SetGroupManagerActivity.ManagerAdapter.onManagerClicked(
                        (SetGroupManagerActivity.ManagerAdapter) target, (GroupMemberInfo) payload, v);
                break;
            case 4:
            default:
                GroupTypeSelectActivity.MyAdapter.onGroupTypeClicked(
                        (GroupTypeSelectActivity.MyAdapter) target, (String) payload, v);
                break;
        }
    }
}
