package com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

import java.util.HashMap;
import java.util.Map;

/** A user's profile: id, nickname, the remark given to them and a button to chat. */
public class FriendProfileLayout extends LinearLayout {
    private final TextView idView;
    private final TextView nickNameView;
    private final TextView remarkView;
    private String userId;
    private OnButtonClickListener onButtonClickListener;

    public FriendProfileLayout(Context context) {
        this(context, null);
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        idView = new TextView(context);
        nickNameView = new TextView(context);
        remarkView = new TextView(context);
        addView(nickNameView);
        addView(idView);
        addView(remarkView);
        Button chat = new Button(context);
        chat.setText("发消息");
        chat.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onStartConversationClick(userId);
            }
        });
        addView(chat);
    }

    public void setProfile(String userId, String nickName) {
        this.userId = userId;
        idView.setText(userId);
        nickNameView.setText(nickName);
    }

    public String getNickName() {
        return nickNameView.getText().toString();
    }

    public String getRemark() {
        return remarkView.getText().toString();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    /** An extension row's click: it gets the user under "chatId". */
    public static void o(TUIExtensionInfo info, View view) {
        TUIExtensionEventListener listener = info.getExtensionListener();
        if (listener == null) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FriendProfileLayout) {
                param.put("chatId", ((FriendProfileLayout) v).userId);
                break;
            }
        }
        listener.onClicked(param);
    }

    /** The remark was saved: show it. */
    public static void g(FriendProfileLayout layout, String remark) {
        layout.remarkView.setText(remark);
    }

    public interface OnButtonClickListener {
        void onStartConversationClick(String userId);
    }
}
