package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreItem;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The chat's input bar: a text field with @-mentions, a send button and a reply preview. */
public class InputView extends LinearLayout {
    private final EditText editText;
    private final TextView replyPreview;
    private final Map<String, String> mentions = new LinkedHashMap<>();
    private final List<InputMoreItem> moreItems = new ArrayList<>();
    private TUIMessageBean replyMessage;
    private OnSendListener onSendListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        replyPreview = new TextView(context);
        replyPreview.setVisibility(GONE);
        addView(replyPreview);
        LinearLayout row = new LinearLayout(context);
        editText = new EditText(context);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> send());
        row.addView(send);
        addView(row);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (TUIChatConfigClassic.isInputEnterSendEnabled()) {
                send();
                return true;
            }
            return false;
        });
    }

    /** Inserts "@name " at the cursor and remembers whom it mentions. */
    public void addInputText(String name, String userId) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String mention = "@" + name + " ";
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, mention);
        mentions.put(mention, userId);
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    /** The ids of the users still @-mentioned in the text. */
    public List<String> getMentionIds() {
        List<String> ids = new ArrayList<>();
        String text = getInputText();
        for (Map.Entry<String, String> entry : mentions.entrySet()) {
            if (text.contains(entry.getKey())) {
                ids.add(entry.getValue());
            }
        }
        return ids;
    }

    /** Shows whom the next message answers; a tap on the preview drops it. */
    public void showReplyPreview(TUIMessageBean message) {
        replyMessage = message;
        replyPreview.setText(message.getSender());
        replyPreview.setVisibility(VISIBLE);
        replyPreview.setOnClickListener(v -> h(this, message, v));
    }

    public TUIMessageBean getReplyMessage() {
        return replyMessage;
    }

    public void setInputMoreItems(List<InputMoreItem> items) {
        moreItems.clear();
        moreItems.addAll(items);
        Collections.sort(moreItems, InputView::o);
    }

    public List<InputMoreItem> getInputMoreItems() {
        return moreItems;
    }

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    private void send() {
        String text = getInputText();
        if (TextUtils.isEmpty(text.trim()) || onSendListener == null) {
            return;
        }
        onSendListener.onSend(text, getMentionIds(), replyMessage);
        editText.setText("");
        mentions.clear();
        h(this, replyMessage, replyPreview);
    }

    /** Closes the reply preview of the message. */
    public static void h(InputView view, TUIMessageBean message, View clicked) {
        if (view.replyMessage == message) {
            view.replyMessage = null;
            view.replyPreview.setVisibility(GONE);
        }
    }

    /** Higher priority first. */
    public static int o(InputMoreItem first, InputMoreItem second) {
        return Integer.compare(second.getPriority(), first.getPriority());
    }

    public interface OnSendListener {
        void onSend(String text, List<String> mentionIds, TUIMessageBean replyTo);
    }
}
