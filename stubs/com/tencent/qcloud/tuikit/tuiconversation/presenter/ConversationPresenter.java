package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.TUIConversationLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a conversation list in step with the IM SDK: loads it, takes in new, changed and deleted
 * conversations, and shows it through the listener, pinned first, then newest first.
 */
public class ConversationPresenter {
    private static final String TAG = "ConversationPresenter";
    private static final int PAGE_SIZE = 100;

    private final List<ConversationInfo> loadedConversations = new ArrayList<>();
    private ConversationListener conversationListener;
    private V2TIMConversationListener sdkListener;

    public void setConversationListener(ConversationListener listener) {
        this.conversationListener = listener;
    }

    public List<ConversationInfo> getLoadedConversations() {
        return loadedConversations;
    }

    /** Loads the list and follows the SDK's changes from then on. */
    public void loadConversation() {
        if (sdkListener == null) {
            sdkListener = new V2TIMConversationListener() {
                @Override
                public void onNewConversation(List<V2TIMConversation> list) {
                    ConversationPresenter.this.onNewConversation(convert(list), false);
                }

                @Override
                public void onConversationChanged(List<V2TIMConversation> list) {
                    ConversationPresenter.this.onConversationChanged(convert(list));
                }

                @Override
                public void onConversationDeleted(List<String> ids) {
                    ConversationPresenter.this.onConversationDeleted(ids);
                }
            };
            V2TIMManager.getConversationManager().addConversationListener(sdkListener);
        }
        // This stub fetches only the first page of up to 100 conversations and never asks for
        // another. The kit's own presenter can go on to load later pages, starting from the next
        // sequence that each result returns.
        V2TIMManager.getConversationManager().getConversationList(0, PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                onLoadConversationCompleted(convert(result.getConversationList()));
            }

            @Override
            public void onError(int code, String desc) {
                TUIConversationLog.e(TAG, "loadConversation failed: " + code + ", " + desc);
            }
        });
    }

    public void destroy() {
        if (sdkListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(sdkListener);
            sdkListener = null;
        }
    }

    private static List<ConversationInfo> convert(List<V2TIMConversation> list) {
        List<ConversationInfo> infos = new ArrayList<>();
        for (V2TIMConversation conversation : list) {
            infos.add(new ConversationInfo(conversation));
        }
        return infos;
    }

    public void onLoadConversationCompleted(List<ConversationInfo> dataSource) {
        loadedConversations.clear();
        loadedConversations.addAll(dataSource);
        refresh();
    }

    public void onNewConversation(List<ConversationInfo> conversationList, boolean isAfterClearUnreadCount) {
        onConversationChanged(conversationList);
    }

    /** Replaces the conversations with the same ids, and adds the others. */
    public void onConversationChanged(List<ConversationInfo> conversationList) {
        for (ConversationInfo info : conversationList) {
            removeById(info.getConversationId());
            loadedConversations.add(info);
        }
        refresh();
    }

    public void onConversationDeleted(List<String> conversationIdList) {
        for (String id : conversationIdList) {
            removeById(id);
        }
        refresh();
    }

    private void removeById(String conversationId) {
        for (int i = loadedConversations.size() - 1; i >= 0; i--) {
            if (loadedConversations.get(i).getConversationId().equals(conversationId)) {
                loadedConversations.remove(i);
            }
        }
    }

    private void refresh() {
        Collections.sort(loadedConversations, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getOrderKey(), a.getOrderKey()));
        if (conversationListener != null) {
            conversationListener.onDataSourceChanged(new ArrayList<>(loadedConversations));
        }
    }

    public void pinConversation(ConversationInfo info, boolean pin) {
        V2TIMManager.getConversationManager().pinConversation(info.getConversationId(), pin, logOnError("pin"));
    }

    public void deleteConversation(ConversationInfo info) {
        V2TIMManager.getConversationManager().deleteConversation(info.getConversationId(), logOnError("delete"));
    }

    private static V2TIMCallback logOnError(String what) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                TUIConversationLog.e(TAG, what + " failed: " + code + ", " + desc);
            }
        };
    }

    /** Gets the list to show, on whatever thread the SDK answered. */
    public interface ConversationListener {
        void onDataSourceChanged(List<ConversationInfo> dataSource);
    }
}
