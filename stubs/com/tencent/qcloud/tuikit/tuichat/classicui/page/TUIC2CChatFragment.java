package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The one-to-one chat page; its title bar's right icon opens the heaviest registered extension. */
public class TUIC2CChatFragment extends TUIBaseChatFragment {
    private final ChatPresenter presenter = new ChatPresenter();

    public TUIC2CChatFragment() {
        presenter.initListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        restoreChatInfoIfNeeded();
        if (chatInfo != null) {
            initView();
        }
        return baseView;
    }

    @Override
    public void initView() {
        super.initView();
        chatView.setPresenter(presenter);
        chatView.setChatInfo(chatInfo);
        titleBar.setOnRightClickListener(v -> {
            Map<String, Object> param = new HashMap<>();
            param.put("ChatUserID", chatInfo.getId());
            List<TUIExtensionInfo> extensions = TUICore.getExtensionList("ChatNavigationMoreItemExtensionClassicID", param);
            if (extensions.isEmpty()) {
                return;
            }
            Collections.sort(extensions, TUIC2CChatFragment::R);
            TUIExtensionEventListener listener = extensions.get(0).getExtensionListener();
            if (listener != null) {
                listener.onClicked(param);
            }
        });
    }

    @Override
    public ChatPresenter getPresenter() {
        return presenter;
    }

    /** Heavier extensions first. */
    public static int R(TUIExtensionInfo first, TUIExtensionInfo second) {
        return second.getWeight() - first.getWeight();
    }
}
