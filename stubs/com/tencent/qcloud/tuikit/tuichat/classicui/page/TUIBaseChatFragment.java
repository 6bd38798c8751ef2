package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

/**
 * The chat page: a title bar over the chat view. The chat comes in the arguments under
 * "chatInfo", the background under "chatBackgroundUri".
 */
public class TUIBaseChatFragment extends Fragment {
    protected View baseView;
    protected TitleBarLayout titleBar;
    protected ChatView chatView;
    protected ChatInfo chatInfo;
    protected String mChatBackgroundThumbnailUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.chat_fragment, container, false);
        titleBar = baseView.findViewById(R.id.chat_title_bar);
        chatView = baseView.findViewById(R.id.chat_layout);
        chatView.getMessageLayout().setOnUserIconClickListener(this::onUserIconClicked);
        return baseView;
    }

    /** Takes the chat from the arguments when none was set. */
    protected void restoreChatInfoIfNeeded() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (chatInfo == null) {
            chatInfo = (ChatInfo) arguments.getSerializable("chatInfo");
        }
        if (mChatBackgroundThumbnailUrl == null) {
            mChatBackgroundThumbnailUrl = arguments.getString("chatBackgroundUri");
        }
    }

    public void initView() {
        if (chatInfo != null) {
            titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
        }
        titleBar.setOnLeftClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public ChatPresenter getPresenter() {
        return chatView == null ? null : chatView.getPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().removeListener();
        }
    }

    /** Opens the sender's profile. */
    public void onUserIconClicked(TUIMessageBean messageInfo) {
        Bundle param = new Bundle();
        param.putString("chatId", messageInfo.getSender());
        TUICore.startActivity("FriendProfileActivity", param);
    }

    /** Mentions the sender in the input. */
    public void onUserIconLongClicked(TUIMessageBean messageInfo) {
        chatView.getInputLayout().addInputText(messageInfo.getSender(), messageInfo.getSender());
    }
}
