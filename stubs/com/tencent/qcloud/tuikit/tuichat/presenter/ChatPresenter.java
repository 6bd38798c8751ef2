package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.util.MaiyouMessageAuth;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Holds one chat's messages: loads its history, sends, and takes in new ones from the chat service
 * while the chat is open. It keeps the message list that shows them up to date.
 */
public class ChatPresenter {
    private static final int PAGE_SIZE = 20;
    private static final Map<String, ChatPresenter> ACTIVE = new ConcurrentHashMap<>();

    protected final List<TUIMessageBean> loadedMessages = new ArrayList<>();
    protected final List<Object> loadedProfiles = new ArrayList<>();
    protected ChatInfo chatInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean listening;
    private MessageRecyclerView messageRecyclerView;
    private ChatNotifyHandler notifyHandler;

    /** The presenter of the open chat with this user or group, or null. */
    public static ChatPresenter getActivePresenter(String chatId) {
        return chatId == null ? null : ACTIVE.get(chatId);
    }

    /** From here on, new messages of the chat reach this presenter. */
    public void initListener() {
        listening = true;
        TUIChatService.listen();
        register();
    }

    public void removeListener() {
        listening = false;
        if (chatInfo != null && chatInfo.getId() != null) {
            ACTIVE.remove(chatInfo.getId(), this);
        }
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        register();
    }

    private void register() {
        if (listening && chatInfo != null && chatInfo.getId() != null) {
            ACTIVE.put(chatInfo.getId(), this);
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    private boolean isGroup() {
        return chatInfo.getType() == ChatInfo.TYPE_GROUP;
    }

    public void setMessageRecyclerView(MessageRecyclerView view) {
        this.messageRecyclerView = view;
        refresh();
    }

    public void setChatNotifyHandler(ChatNotifyHandler handler) {
        this.notifyHandler = handler;
    }

    public List<TUIMessageBean> getLoadedMessages() {
        return Collections.unmodifiableList(loadedMessages);
    }

    /** Loads the page of history before the oldest message shown. */
    public void loadMessages() {
        if (chatInfo == null) {
            return;
        }
        V2TIMMessage oldest = loadedMessages.isEmpty() ? null : loadedMessages.get(0).getV2TIMMessage();
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<TUIMessageBean> page = new ArrayList<>();
                for (V2TIMMessage message : messages) {
                    page.add(0, toBean(message));
                }
                mainHandler.post(() -> i(ChatPresenter.this, page));
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE_SIZE, oldest, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE_SIZE, oldest, callback);
        }
    }

    /** Sends a text, @-mentioning the users given (in a group). */
    public void sendTextMessage(String text, List<String> mentionIds) {
        if (chatInfo == null) {
            return;
        }
        V2TIMMessage message = isGroup() && !mentionIds.isEmpty()
                ? V2TIMManager.getMessageManager().createTextAtMessage(text, mentionIds)
                : V2TIMManager.getMessageManager().createTextMessage(text);
        MaiyouMessageAuth.attachMaiyouCloudCustomData(message, V2TIMManager.getInstance().getLoginUser(), chatInfo.getId());
        V2TIMManager.getMessageManager().sendMessage(message, isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        TUIMessageBean bean = toBean(sent);
                        mainHandler.post(() -> n(ChatPresenter.this, bean));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        mainHandler.post(() -> ToastUtil.toastShortMessage(desc));
                    }
                });
    }

    /** A file message becomes a FileMessageBean with its file's path. */
    public static TUIMessageBean toBean(V2TIMMessage message) {
        TUIMessageBean bean = new TUIMessageBean();
        if (message.getFileElem() != null) {
            FileMessageBean file = new FileMessageBean();
            file.setDataPath(message.getFileElem().getPath());
            bean = file;
        }
        bean.setCommonAttribute(message);
        return bean;
    }

    public void clearMessages() {
        loadedMessages.clear();
        refresh();
        if (notifyHandler != null) {
            notifyHandler.notifyClear();
        }
    }

    private void refresh() {
        if (messageRecyclerView != null) {
            messageRecyclerView.setMessages(loadedMessages);
        }
    }

    /** Drops the messages in the set (deleted or revoked). */
    public static void k(ChatPresenter presenter, Set removed) {
        if (presenter.loadedMessages.removeAll(removed)) {
            presenter.refresh();
        }
    }

    /** Appends a new message, sent or received, and scrolls to it. */
    public static void n(ChatPresenter presenter, TUIMessageBean message) {
        if (message == null || presenter.loadedMessages.contains(message)) {
            return;
        }
        presenter.loadedMessages.add(message);
        presenter.refresh();
        if (presenter.messageRecyclerView != null) {
            presenter.messageRecyclerView.scrollToEnd();
        }
        if (presenter.notifyHandler != null) {
            presenter.notifyHandler.notifyCount(presenter.loadedMessages.size());
        }
    }

    /** Puts a loaded page of older messages in front of the ones shown. */
    public static void i(ChatPresenter presenter, List loaded) {
        if (loaded == null || loaded.isEmpty()) {
            return;
        }
        List<TUIMessageBean> page = new ArrayList<>();
        for (Object item : loaded) {
            if (item instanceof TUIMessageBean && !presenter.loadedMessages.contains(item)) {
                page.add((TUIMessageBean) item);
            }
        }
        presenter.loadedMessages.addAll(0, page);
        presenter.refresh();
    }

    /** Keeps the profiles a user-info request brought, then lets the thread waiting on it go on. */
    public static void b(ChatPresenter presenter, List profiles, Set failedUsers, CountDownLatch latch) {
        synchronized (presenter.loadedProfiles) {
            if (profiles != null) {
                presenter.loadedProfiles.addAll(profiles);
            }
        }
        latch.countDown();
    }

    /** Receives what the chat page shows outside the list: unread count, typing text, title, tips. */
    public interface ChatNotifyHandler {
        default void notifyCount(int count) {
        }

        default void notifyText(String text) {
        }

        default void notifyTitle(String title) {
        }

        default void notifyTip(String tip) {
        }

        default void notifyClear() {
        }

        default void notifyDetail(String detail) {
        }
    }
}
