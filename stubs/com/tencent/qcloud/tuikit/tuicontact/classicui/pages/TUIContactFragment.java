package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ClassicUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

/** The contacts tab: the friend list; a tap opens the chat with the friend. */
public class TUIContactFragment extends Fragment {
    private ContactListView contactListView;
    private ContactPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactListView = new ContactListView(inflater.getContext());
        presenter = new ContactPresenter();
        presenter.setFriendListListener();
        contactListView.setPresenter(presenter);
        contactListView.setOnItemClickListener((position, contact) ->
                ClassicUIUtils.startChatActivity(contact.getId(), ClassicUIUtils.CHAT_TYPE_C2C, contact.getDisplayName(), null));
        reloadData();
        return contactListView;
    }

    /** Loads the friend list again. */
    public void reloadData() {
        if (contactListView != null) {
            contactListView.loadDataSource(ContactListView.FRIEND_LIST);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.removeFriendListListener();
        }
    }
}
