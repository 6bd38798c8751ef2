package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.List;

/** The user search of the add-more page; a tap on the user found opens their detail page. */
public class AddMoreActivity$2 implements V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    final AddMoreActivity activity;

    public AddMoreActivity$2(AddMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<V2TIMUserFullInfo> users) {
        if (users == null || users.isEmpty()) {
            activity.setResult(null, null);
            return;
        }
        V2TIMUserFullInfo user = users.get(0);
        ContactItemBean contact = new ContactItemBean(user.getUserID());
        contact.setNickName(user.getNickName());
        contact.setAvatarUrl(user.getFaceUrl());
        activity.setResult(contact.getDisplayName() + " (" + contact.getId() + ")", new ClickDispatcher(this, contact, 1));
    }

    @Override
    public void onError(int code, String desc) {
        activity.setResult(null, null);
    }

    public static void onContactClicked(AddMoreActivity$2 callback, ContactItemBean contact, View view) {
        Intent intent = new Intent(callback.activity, AddMoreDetailActivity.class);
        intent.putExtra("contactId", contact.getId());
        intent.putExtra("contactName", contact.getDisplayName());
        callback.activity.startActivity(intent);
    }
}
