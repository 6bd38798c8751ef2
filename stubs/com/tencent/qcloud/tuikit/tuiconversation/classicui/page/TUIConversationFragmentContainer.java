package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.FilteredConversationPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.LocalBroadcastHub;

/**
 * The conversations tab: tabs for all, group and one-to-one conversations over the chosen list. While
 * it exists, each change of the unread total is broadcast in the app as "conversation_unread_count_action"
 * with the long extra "totalUnreadCount".
 */
public class TUIConversationFragmentContainer extends Fragment {
    private final List<ConversationGroupBean> groups = new ArrayList<>(Arrays.asList(
            new ConversationGroupBean("全部", FilteredConversationPresenter.FILTER_ALL, 0),
            new ConversationGroupBean("群聊", FilteredConversationPresenter.FILTER_GROUP, 1),
            new ConversationGroupBean("单聊", FilteredConversationPresenter.FILTER_C2C, 2)));
    private final List<TextView> tabs = new ArrayList<>();
    private FrameLayout content;
    private int selected = -1;
    private final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            if (getContext() != null) {
                LocalBroadcastHub.getInstance(getContext()).sendBroadcast(
                        new Intent("conversation_unread_count_action").putExtra("totalUnreadCount", totalUnreadCount));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V2TIMManager.getConversationManager().addConversationListener(unreadListener);
    }

    @Override
    public void onDestroy() {
        V2TIMManager.getConversationManager().removeConversationListener(unreadListener);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Collections.sort(groups, TUIConversationFragmentContainer::M);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabBar = new LinearLayout(inflater.getContext());
        tabs.clear();
        for (int i = 0; i < groups.size(); i++) {
            TextView tab = new TextView(inflater.getContext());
            tab.setText(groups.get(i).getTitle());
            tab.setPadding(32, 24, 32, 24);
            tabs.add(tab);
            tabBar.addView(tab);
        }
        tabs.get(0).setOnClickListener(v -> K(this, v));
        tabs.get(1).setOnClickListener(v -> L(this, v));
        tabs.get(2).setOnClickListener(v -> N(this, v));
        root.addView(tabBar);
        content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        select(0);
    }

    public int getSelectedTab() {
        return selected;
    }

    private void select(int index) {
        if (index == selected) {
            return;
        }
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        getChildFragmentManager().beginTransaction()
                .replace(content.getId(), TUIFilteredConversationFragment.newInstance(groups.get(index).getFilterType()))
                .commit();
    }

    /** The first tab. */
    public static void K(TUIConversationFragmentContainer container, View view) {
        container.select(0);
    }

    /** The second tab. */
    public static void L(TUIConversationFragmentContainer container, View view) {
        container.select(1);
    }

    /** The third tab. */
    public static void N(TUIConversationFragmentContainer container, View view) {
        container.select(2);
    }

    /** Lower weight first. */
    public static int M(ConversationGroupBean first, ConversationGroupBean second) {
        return Integer.compare(first.getWeight(), second.getWeight());
    }
}
