package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/** The chat's message list; it keeps the newest message in sight when the keyboard opens. */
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

    static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<TUIMessageBean> messages = new ArrayList<>();
        OnUserIconClickListener onUserIconClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TUIMessageBean message = messages.get(position);
            String name = !TextUtils.isEmpty(message.getNameCard()) ? message.getNameCard()
                    : !TextUtils.isEmpty(message.getNickName()) ? message.getNickName() : message.getSender();
            V2TIMMessage v2Message = message.getV2TIMMessage();
            String text = v2Message != null && v2Message.getTextElem() != null ? v2Message.getTextElem().getText() : "";
            ((TextView) holder.itemView).setText(name + ": " + text);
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
