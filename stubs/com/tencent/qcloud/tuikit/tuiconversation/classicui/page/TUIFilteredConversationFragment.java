package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.os.Bundle;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.FilteredConversationPresenter;

/** The conversations of one tab: all, groups or one-to-one (argument "filterType"). */
public class TUIFilteredConversationFragment extends ConversationListFragment {
    public static TUIFilteredConversationFragment newInstance(int filterType) {
        TUIFilteredConversationFragment fragment = new TUIFilteredConversationFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("filterType", filterType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected ConversationPresenter createPresenter() {
        int filterType = getArguments() == null ? FilteredConversationPresenter.FILTER_ALL
                : getArguments().getInt("filterType", FilteredConversationPresenter.FILTER_ALL);
        return new FilteredConversationPresenter(filterType);
    }

    @Override
    protected void onPinClicked(boolean enabled, int index, Object data) {
        M(this, enabled, index, data);
    }

    @Override
    protected void onDeleteClicked(int index, Object data) {
        O(this, index, data);
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public static void M(TUIFilteredConversationFragment fragment, boolean enabled, int index, Object data) {
        fragment.presenter.pinConversation((ConversationInfo) data, !enabled);
    }

    /** Deletes the conversation. */
    public static void O(TUIFilteredConversationFragment fragment, int index, Object data) {
        fragment.presenter.deleteConversation((ConversationInfo) data);
    }

    public static int P(PopMenuAction first, PopMenuAction second) {
        return compareActions(first, second);
    }
}
