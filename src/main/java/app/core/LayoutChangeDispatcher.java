/*
 * One listener class serves two kinds of owner. The kind set at construction decides, on every
 * layout change, which owner type's static handler gets the view and all eight coordinates
 * unchanged. The target is cast only at dispatch, so a kind that does not match its owner fails
 * with ClassCastException on the first layout change, not at construction.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.component.face.EmojiViewHolder;

/**
 * Forwards layout changes to a message list (kind 0) or an emoji view holder (any other kind).
 */
public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onLayoutChange(View view, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
                                     int arg8) {
        switch (kind) {
            case 0:
                MessageRecyclerView.p(
                        (MessageRecyclerView) target, view, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
                return;
            default:
                EmojiViewHolder.e((EmojiViewHolder) target, view, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
                return;
        }
    }
}
