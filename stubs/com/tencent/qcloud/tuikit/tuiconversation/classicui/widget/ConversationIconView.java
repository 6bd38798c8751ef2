package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation's avatar: its own face, or for a group without one the face of its first member
 * that has one. Answers that arrive after the view was rebound to another conversation are dropped.
 */
public class ConversationIconView extends AppCompatImageView {
    private String conversationId;

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConversation(ConversationInfo info) {
        conversationId = info.getConversationId();
        setImageDrawable(null);
        c(this, info);
    }

    public String getConversationId() {
        return conversationId;
    }

    /** Shows the url if the view still shows the conversation. */
    public static void b(ConversationIconView view, String url, ConversationInfo info) {
        if (info.getConversationId().equals(view.conversationId)) {
            GlideEngine.loadImage(view, url);
        }
    }

    /** Finds the face to show for the conversation. */
    public static void c(ConversationIconView view, ConversationInfo info) {
        if (!TextUtils.isEmpty(info.getIconPath())) {
            b(view, info.getIconPath(), info);
            return;
        }
        if (!info.isGroup()) {
            return;
        }
        String id = info.getConversationId();
        V2TIMManager.getGroupManager().getGroupMemberList(info.getId(), 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                List<String> faces = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                    if (!TextUtils.isEmpty(member.getFaceUrl())) {
                        faces.add(member.getFaceUrl());
                    }
                }
                view.post(() -> d(view, faces, id));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Shows the first of the members' faces if the view still shows the conversation. */
    public static void d(ConversationIconView view, List faces, String conversationId) {
        if (!faces.isEmpty() && conversationId.equals(view.conversationId)) {
            GlideEngine.loadImage(view, (String) faces.get(0));
        }
    }
}
