package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

/** All conversations. */
public class TUIConversationFragment extends ConversationListFragment {
    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter();
    }

    @Override
    protected void onPinClicked(boolean enabled, int index, Object data) {
        P(this, enabled, index, data);
    }

    @Override
    protected void onDeleteClicked(int index, Object data) {
        Q(this, index, data);
    }

    public static int L(PopMenuAction first, PopMenuAction second) {
        return compareActions(first, second);
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public static void P(TUIConversationFragment fragment, boolean enabled, int index, Object data) {
        fragment.presenter.pinConversation((ConversationInfo) data, !enabled);
    }

    /** Deletes the conversation. */
    public static void Q(TUIConversationFragment fragment, int index, Object data) {
        fragment.presenter.deleteConversation((ConversationInfo) data);
    }
}
