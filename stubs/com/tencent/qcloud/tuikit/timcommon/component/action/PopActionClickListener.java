package com.tencent.qcloud.tuikit.timcommon.component.action;

/** Told which pop menu item was clicked and what it holds. */
public interface PopActionClickListener {
    void onActionClick(int index, Object data);
}
