package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ClassicUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.NewFriendListAdapter;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

/**
 * The contacts tab: the friend requests received, above the friend list; a tap on a friend opens
 * the chat with them.
 */
public class TUIContactFragment extends Fragment {
    private final NewFriendListAdapter newFriendListAdapter = new NewFriendListAdapter();
    private ContactListView contactListView;
    private ContactPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView requests = new RecyclerView(inflater.getContext());
        requests.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        requests.setAdapter(newFriendListAdapter);
        root.addView(requests);
        contactListView = new ContactListView(inflater.getContext());
        root.addView(contactListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        presenter = new ContactPresenter();
        presenter.setFriendListListener();
        contactListView.setPresenter(presenter);
        contactListView.setOnItemClickListener((position, contact) ->
                ClassicUIUtils.startChatActivity(contact.getId(), ClassicUIUtils.CHAT_TYPE_C2C, contact.getDisplayName(), null));
        reloadData();
        return root;
    }

    /** Lists the friend requests again each time the tab shows. */
    @Override
    public void onResume() {
        super.onResume();
        newFriendListAdapter.loadApplications();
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
