package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

import android.view.View;

/** A screen's title bar: a left group (back), a middle title and a right group. */
public interface ITitleBarLayout {
    enum Position {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, Position position);

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);
}
