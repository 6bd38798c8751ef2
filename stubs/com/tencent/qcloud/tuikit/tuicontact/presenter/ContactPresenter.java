package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;

import java.util.ArrayList;
import java.util.List;

/** Loads a contact list through its provider and puts it into the list view. */
public class ContactPresenter {
    private static final String TAG = "ContactPresenter";
    private ContactProvider provider = new ContactProvider();
    private final List<ContactItemBean> dataSource = new ArrayList<>();
    private ContactListView contactListView;
    private V2TIMFriendshipListener friendListener;
    private boolean isForCall;

    public void setContactListView(ContactListView contactListView) {
        this.contactListView = contactListView;
    }

    /** From here on, a change of the friend list reloads it. */
    public void setFriendListListener() {
        if (friendListener != null) {
            return;
        }
        friendListener = new V2TIMFriendshipListener() {
            @Override
            public void onFriendListAdded(List<V2TIMFriendInfo> users) {
                loadFriendListDataAsync();
            }

            @Override
            public void onFriendListDeleted(List<String> userList) {
                loadFriendListDataAsync();
            }
        };
        V2TIMManager.getFriendshipManager().addFriendListener(friendListener);
    }

    public void removeFriendListListener() {
        if (friendListener != null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(friendListener);
            friendListener = null;
        }
    }

    /** Whether the list picks people to call. */
    public void setIsForCall(boolean isForCall) {
        this.isForCall = isForCall;
    }

    public boolean isForCall() {
        return isForCall;
    }

    public long getNextSeq() {
        return provider.getNextSeq();
    }

    public List<ContactItemBean> getDataSource() {
        return dataSource;
    }

    public void loadFriendListDataAsync() {
        dataSource.clear();
        provider.loadFriendListData(listCallback());
    }

    public void loadGroupListData() {
        dataSource.clear();
        provider.loadGroupListData(listCallback());
    }

    /** Loads the first page of the group's members. */
    public void loadGroupMemberList(String groupId) {
        if (provider.getNextSeq() == 0) {
            dataSource.clear();
        }
        provider.loadGroupMembers(groupId, listCallback());
    }

    private IUIKitCallback listCallback() {
        return new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> items) {
                dataSource.addAll(items);
                if (contactListView != null) {
                    ContactListView.b(contactListView, new ArrayList<>(dataSource));
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIContactLog.e(TAG, "load contacts failed: " + errCode + ", " + errMsg);
            }
        };
    }
}
