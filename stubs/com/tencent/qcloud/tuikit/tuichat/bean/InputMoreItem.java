package com.tencent.qcloud.tuikit.tuichat.bean;

import android.view.View;

/** One entry of the input bar's "more" panel; higher priority comes first. */
public class InputMoreItem {
    private String name;
    private int iconResId;
    private int priority;
    private View.OnClickListener onClickListener;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
