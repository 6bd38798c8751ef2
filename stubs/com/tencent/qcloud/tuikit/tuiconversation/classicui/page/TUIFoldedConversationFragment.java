package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

/** The folded conversations, under a back header. */
public class TUIFoldedConversationFragment extends ConversationListFragment {
    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter();
    }

    @Override
    protected boolean shows(ConversationInfo info) {
        return info.isMarkFold();
    }

    @Override
    protected View createHeader(LayoutInflater inflater) {
        TextView back = new TextView(inflater.getContext());
        back.setText("折叠的群聊");
        back.setPadding(32, 24, 32, 24);
        back.setOnClickListener(v -> N(this, v));
        return back;
    }

    @Override
    protected void onPinClicked(boolean enabled, int index, Object data) {
        P(this, enabled, index, data);
    }

    public static int L(PopMenuAction first, PopMenuAction second) {
        return compareActions(first, second);
    }

    /** Back: the page closes. */
    public static void N(TUIFoldedConversationFragment fragment, View view) {
        if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getParentFragmentManager().popBackStack();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public static void P(TUIFoldedConversationFragment fragment, boolean enabled, int index, Object data) {
        fragment.presenter.pinConversation((ConversationInfo) data, !enabled);
    }
}
