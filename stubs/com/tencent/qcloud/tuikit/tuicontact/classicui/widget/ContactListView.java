package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.indexbar.helper.IndexBarDataHelperImpl;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact list sorted by name, with an index bar of the letters present; a tip shows when the
 * list is empty.
 */
public class ContactListView extends LinearLayout {
    public static final int FRIEND_LIST = 1;
    public static final int GROUP_LIST = 3;
    public static final int GROUP_MEMBER_LIST = 5;

    private final ContactAdapter mAdapter = new ContactAdapter();
    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView sideBarHint;
    private final TextView notFoundView;
    private ContactPresenter presenter;
    private String groupId;
    private boolean isGroupList;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        notFoundView = new TextView(context);
        notFoundView.setGravity(Gravity.CENTER);
        notFoundView.setVisibility(GONE);
        addView(notFoundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        body.addView(recyclerView);
        indexBar = new LinearLayout(context);
        indexBar.setId(R.id.contact_indexBar);
        indexBar.setOrientation(VERTICAL);
        body.addView(indexBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        sideBarHint = new TextView(context);
        sideBarHint.setId(R.id.contact_tvSideBarHint);
        sideBarHint.setTextSize(32);
        sideBarHint.setVisibility(GONE);
        body.addView(sideBarHint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
        presenter.setContactListView(this);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsGroupList(boolean isGroupList) {
        this.isGroupList = isGroupList;
    }

    public void setNotFoundTip(String tip) {
        notFoundView.setText(tip);
    }

    public ContactAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        mAdapter.setOnSelectChangedListener(listener);
        mAdapter.setSelectMode(listener != null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    /** Loads FRIEND_LIST, GROUP_LIST or GROUP_MEMBER_LIST (of the group set before). */
    public void loadDataSource(int dataSource) {
        if (presenter == null) {
            return;
        }
        if (dataSource == GROUP_MEMBER_LIST && !TextUtils.isEmpty(groupId)) {
            presenter.loadGroupMemberList(groupId);
        } else if (dataSource == GROUP_LIST || isGroupList) {
            presenter.loadGroupListData();
        } else {
            presenter.loadFriendListDataAsync();
        }
    }

    /** Shows the contacts sorted, with their letters in the index bar. */
    public void onDataSourceChanged(List<ContactItemBean> data) {
        List<ContactItemBean> sorted = new ArrayList<>(data);
        new IndexBarDataHelperImpl().sortSourceDatas(sorted);
        mAdapter.setDataSource(sorted);
        notFoundView.setVisibility(sorted.isEmpty() ? VISIBLE : GONE);
        indexBar.removeAllViews();
        String last = null;
        for (int i = 0; i < sorted.size(); i++) {
            String tag = sorted.get(i).getBaseIndexTag();
            if (tag.equals(last)) {
                continue;
            }
            last = tag;
            final int position = i;
            TextView letter = new TextView(getContext());
            letter.setText(tag);
            letter.setOnClickListener(v -> {
                recyclerView.scrollToPosition(position);
                sideBarHint.setText(tag);
                sideBarHint.setVisibility(VISIBLE);
                sideBarHint.postDelayed(() -> sideBarHint.setVisibility(GONE), 500);
            });
            indexBar.addView(letter);
        }
    }

    /** Hands a loaded list to the view on the main thread. */
    public static void b(ContactListView view, List data) {
        new Handler(Looper.getMainLooper()).post(() -> view.onDataSourceChanged(data));
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contact, boolean selected);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }
}
