package com.tencent.qcloud.tuikit.tuisearch.classicui.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuisearch.classicui.widget.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

/** Finds friends and joined groups whose id or name holds the words typed. */
public class SearchMainActivity extends BaseLightActivity {
    private final SearchResultAdapter contactAdapter = new SearchResultAdapter();
    private final SearchResultAdapter groupAdapter = new SearchResultAdapter();
    private EditText searchEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(label("返回", v -> j(this, v)));
        searchEdit = new EditText(this);
        bar.addView(searchEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(label("清除", v -> k(this, v)));
        bar.addView(label("搜索", v -> l(this, v)));
        root.addView(bar);
        root.addView(label("联系人 · 更多", v -> m(this, v)));
        root.addView(list(contactAdapter));
        root.addView(label("群聊 · 更多", v -> n(this, v)));
        root.addView(list(groupAdapter));
        setContentView(root);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private TextView label(String text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(listener);
        return view;
    }

    private RecyclerView list(SearchResultAdapter adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return list;
    }

    private static boolean matches(String keyword, String... texts) {
        for (String text : texts) {
            if (text != null && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists every friend and every joined group, then keeps those whose id, remark, nickname or
     * group name holds the keyword as a case-sensitive substring. The real TUISearch page asks the
     * IM SDK's own friend and group search instead. An error from either call is ignored, so the
     * list shown before stays on screen.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            contactAdapter.setDataSource(new ArrayList<>());
            groupAdapter.setDataSource(new ArrayList<>());
            return;
        }
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                List<SearchResultAdapter.Item> found = new ArrayList<>();
                for (V2TIMFriendInfo friend : friends) {
                    String nickName = friend.getUserProfile() == null ? null : friend.getUserProfile().getNickName();
                    if (matches(keyword, friend.getUserID(), friend.getFriendRemark(), nickName)) {
                        String title = !TextUtils.isEmpty(friend.getFriendRemark()) ? friend.getFriendRemark()
                                : !TextUtils.isEmpty(nickName) ? nickName : friend.getUserID();
                        found.add(new SearchResultAdapter.Item(friend.getUserID(), title, false));
                    }
                }
                runOnUiThread(() -> contactAdapter.setDataSource(found));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                List<SearchResultAdapter.Item> found = new ArrayList<>();
                for (V2TIMGroupInfo group : groups) {
                    if (matches(keyword, group.getGroupID(), group.getGroupName())) {
                        found.add(new SearchResultAdapter.Item(group.getGroupID(), group.getGroupName(), true));
                    }
                }
                runOnUiThread(() -> groupAdapter.setDataSource(found));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Back. */
    public static void j(SearchMainActivity activity, View view) {
        activity.finish();
    }

    /** Clears the words. */
    public static void k(SearchMainActivity activity, View view) {
        activity.searchEdit.setText("");
    }

    /** Searches again. */
    public static void l(SearchMainActivity activity, View view) {
        activity.search(activity.searchEdit.getText().toString().trim());
    }

    /** Shows all contacts found. */
    public static void m(SearchMainActivity activity, View view) {
        activity.contactAdapter.setExpanded(true);
    }

    /** Shows all groups found. */
    public static void n(SearchMainActivity activity, View view) {
        activity.groupAdapter.setExpanded(true);
    }
}
