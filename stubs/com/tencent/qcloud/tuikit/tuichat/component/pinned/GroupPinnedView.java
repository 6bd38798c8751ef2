package com.tencent.qcloud.tuikit.tuichat.component.pinned;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The bar over a group chat showing its latest pinned message; a tap lists all of them. */
public class GroupPinnedView extends LinearLayout {
    private final TextView latestView;
    private final List<String> pinnedMessages = new ArrayList<>();
    private PinnedMessageListPopWindow popWindow;

    public GroupPinnedView(Context context) {
        this(context, null);
    }

    public GroupPinnedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        latestView = new TextView(context);
        addView(latestView);
        setOnClickListener(v -> d(this, v));
        setVisibility(GONE);
    }

    /** The texts of the pinned messages, oldest first. */
    public void setPinnedMessages(List<String> messages) {
        pinnedMessages.clear();
        pinnedMessages.addAll(messages);
        latestView.setText(messages.isEmpty() ? "" : messages.get(messages.size() - 1));
        setVisibility(messages.isEmpty() ? GONE : VISIBLE);
    }

    public PinnedMessageListPopWindow getPopWindow() {
        return popWindow;
    }

    /** Opens the list of all pinned messages under the bar. */
    public static void d(GroupPinnedView view, View clicked) {
        view.popWindow = new PinnedMessageListPopWindow(view.getContext(), view.pinnedMessages);
        view.popWindow.showAsDropDown(view);
    }

    public static class PinnedMessageListPopWindow extends PopupWindow {
        public PinnedMessageListPopWindow(Context context, List<String> messages) {
            super(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (String message : messages) {
                TextView row = new TextView(context);
                row.setText(message);
                list.addView(row);
            }
            list.setOnClickListener(v -> c(this, v));
            setContentView(list);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
        }

        /** Closes the list once it was drawn away. */
        public static void b(PinnedMessageListPopWindow window) {
            window.dismiss();
        }

        /** A tap on the list's background closes it. */
        public static void c(PinnedMessageListPopWindow window, View view) {
            window.getContentView().post(() -> b(window));
        }
    }
}
