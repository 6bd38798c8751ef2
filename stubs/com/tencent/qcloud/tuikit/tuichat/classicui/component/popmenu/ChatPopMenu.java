package com.tencent.qcloud.tuikit.tuichat.classicui.component.popmenu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The menu shown on a long-pressed message: one row per action. */
public class ChatPopMenu {
    private final Context context;
    private final List<ChatPopMenuAction> actions = new ArrayList<>();
    private PopupWindow popupWindow;

    public ChatPopMenu(Context context) {
        this.context = context;
    }

    public void setChatPopMenuActionList(List<ChatPopMenuAction> list) {
        actions.clear();
        actions.addAll(list);
    }

    public void show(View anchor) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        for (ChatPopMenuAction action : actions) {
            TextView row = new TextView(context);
            row.setText(action.getActionName());
            row.setOnClickListener(v -> {
                dismiss();
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onClick();
                }
            });
            column.addView(row);
        }
        popupWindow = new PopupWindow(column, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Carries no icon in this stub, unlike TUIKit's action, which takes one through setActionIcon
     * for its menu to draw.
     */
    public static class ChatPopMenuAction {
        private String actionName;
        private OnClickListener actionClickListener;

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public OnClickListener getActionClickListener() {
            return actionClickListener;
        }

        public void setActionClickListener(OnClickListener listener) {
            this.actionClickListener = listener;
        }

        public interface OnClickListener {
            void onClick();
        }
    }
}
