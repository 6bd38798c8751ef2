package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.popmenu.ChatPopMenu;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ChatMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FileMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.core.ClickHandler2;

/**
 * The chat's message list; it keeps the newest message in sight when the keyboard opens. A tap on
 * a file opens it, a long press on a message offers to report it.
 */
public class MessageRecyclerView extends RecyclerView {
    private final MessageAdapter adapter = new MessageAdapter();

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> p(this, v, l, t, r, b, ol, ot, or, ob));
    }

    public void setMessages(List<TUIMessageBean> messages) {
        adapter.messages.clear();
        adapter.messages.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    public List<TUIMessageBean> getMessages() {
        return adapter.messages;
    }

    /** A tap on a row, which stands for its sender's avatar in this plain list, goes to the listener. */
    public void setOnUserIconClickListener(OnUserIconClickListener listener) {
        adapter.onUserIconClickListener = listener;
    }

    public interface OnUserIconClickListener {
        void onUserIconClicked(TUIMessageBean message);
    }

    public void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** The pop menu's delete action: the message leaves the list of this chat. */
    public static void x(MessageRecyclerView view, TUIMessageBean message, ChatInfo chatInfo) {
        int index = view.adapter.messages.indexOf(message);
        if (index >= 0) {
            view.adapter.messages.remove(index);
            view.adapter.notifyItemRemoved(index);
        }
    }

    /** When the list shrinks from below (the keyboard opened), the last message is scrolled back in. */
    public static void p(MessageRecyclerView view, View v, int left, int top, int right, int bottom,
                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            view.post(view::scrollToEnd);
        }
    }

    private static String name(TUIMessageBean message) {
        return !TextUtils.isEmpty(message.getNameCard()) ? message.getNameCard()
                : !TextUtils.isEmpty(message.getNickName()) ? message.getNickName() : message.getSender();
    }

    /** A text message's text, a file message's file name. */
    private static String text(V2TIMMessage message) {
        if (message == null) {
            return "";
        }
        return message.getTextElem() != null ? message.getTextElem().getText()
                : message.getFileElem() != null ? message.getFileElem().getFileName() : "";
    }

    /** Opens the report page for the message, with what it shows of the message and its sender. */
    private static void report(Context context, TUIMessageBean message) {
        V2TIMMessage v2Message = message.getV2TIMMessage();
        String groupId = v2Message.getGroupID();
        Bundle param = new Bundle();
        param.putString("messageId", v2Message.getMsgID());
        param.putString("senderId", message.getSender());
        param.putString("senderNickname", name(message));
        param.putString("senderAvatar", v2Message.getFaceUrl());
        param.putString("messageText", text(v2Message));
        param.putString("conversationType", groupId != null ? "group" : "c2c");
        param.putString("conversationId", groupId != null ? "group_" + groupId : "c2c_" + v2Message.getUserID());
        param.putString("groupId", groupId);
        param.putLong("msgSeq", v2Message.getSeq());
        param.putLong("msgTime", v2Message.getTimestamp());
        TUICore.startActivity(context, "ReportMessageActivity", param);
    }

    /**
     * The rows' events: a file opens in the app's viewer for its type (spreadsheet, image, any
     * other file), and a long press shows the message's menu.
     */
    static class MessageEventListener extends ChatEventListener {
        @Override
        public boolean onMessageClicked(View view, TUIMessageBean message) {
            if (!(message instanceof FileMessageBean)) {
                return false;
            }
            String path = ((FileMessageBean) message).getDataPath();
            String name = text(message.getV2TIMMessage());
            String lower = name.toLowerCase(Locale.ROOT);
            String page = lower.endsWith(".xls") || lower.endsWith(".xlsx") ? "ExcelViewerActivity"
                    : lower.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)") ? "FileImageViewerActivity" : "FilePreviewActivity";
            Bundle param = new Bundle();
            param.putString("file_path", path);
            param.putString("file_name", name);
            param.putString("group_id", message.getV2TIMMessage().getGroupID());
            param.putBoolean("is_downloaded", path != null && new File(path).exists());
            TUICore.startActivity(view.getContext(), page, param);
            return true;
        }

        @Override
        public boolean onMessageLongClicked(View view, TUIMessageBean message) {
            ChatPopMenu.ChatPopMenuAction report = new ChatPopMenu.ChatPopMenuAction();
            report.setActionName(view.getContext().getString(R.string.chat_report));
            report.setActionClickListener(() -> report(view.getContext(), message));
            ChatPopMenu menu = new ChatPopMenu(view.getContext());
            menu.setChatPopMenuActionList(Collections.singletonList(report));
            menu.show(view);
            return true;
        }
    }

    static class MessageAdapter extends RecyclerView.Adapter<ChatMessageHolder> {
        final List<TUIMessageBean> messages = new ArrayList<>();
        final ChatEventListener chatEventListener = new MessageEventListener();
        OnUserIconClickListener onUserIconClickListener;

        @Override
        public int getItemViewType(int position) {
            return messages.get(position) instanceof FileMessageBean ? 1 : 0;
        }

        @Override
        public ChatMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            return viewType == 1 ? new FileMessageHolder(text) : new TextMessageHolder(text);
        }

        @Override
        public void onBindViewHolder(ChatMessageHolder holder, int position) {
            TUIMessageBean message = messages.get(position);
            ((TextView) holder.itemView).setText(name(message) + ": " + text(message.getV2TIMMessage()));
            holder.bind(message);
            holder.setChatEventListener(chatEventListener);
            if (holder instanceof FileMessageHolder) {
                holder.itemView.setOnClickListener(new ClickHandler2(holder, 13, message));
                return;
            }
            holder.itemView.setOnClickListener(v -> {
                if (onUserIconClickListener != null) {
                    onUserIconClickListener.onUserIconClicked(message);
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
