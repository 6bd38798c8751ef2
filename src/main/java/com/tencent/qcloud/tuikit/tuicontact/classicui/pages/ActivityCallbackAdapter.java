/*
 * Implements four listener interfaces on one object that holds a BaseLightActivity, and forwards
 * each callback to a static handler on a specific activity subclass. Each method casts the stored
 * activity to the subclass it targets. An instance therefore works only for the callback that
 * matches the activity it was built with, and calling any other method throws ClassCastException.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

public final class ActivityCallbackAdapter implements ManageGroupActivity.OnCancelMuteClickListener,
SetGroupManagerActivity.OnRemoveManagerClickListener,
PopupInputCard.OnClickListener,
ContactListView.OnSelectChangedListener {
    /**
     * Held as the base type and narrowed in each callback; the constructor accepts any
     * BaseLightActivity without checking which subclass it is.
     */
    public final BaseLightActivity activity;

    public ActivityCallbackAdapter(BaseLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelMute(GroupMemberInfo memberInfo) {
        ManageGroupActivity.onCancelMuteClicked((ManageGroupActivity) activity, memberInfo);
    }

    @Override
    public void onRemoveManager(GroupMemberInfo memberInfo) {
        SetGroupManagerActivity.onRemoveManagerClicked((SetGroupManagerActivity) activity, memberInfo);
    }

    @Override
    public void onClick(String inputContent) {
        AddMoreDetailActivity.onInputConfirmed((AddMoreDetailActivity) activity, inputContent);
    }

    @Override
    public void onSelectChanged(ContactItemBean contact, boolean isSelected) {
        StartGroupChatActivity.onContactSelectChanged((StartGroupChatActivity) activity, contact, isSelected);
    }
}
