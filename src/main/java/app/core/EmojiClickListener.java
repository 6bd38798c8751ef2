/*
 * A click listener that forwards to one of two static EmojiViewHolder methods, chosen by kind.
 * Kind 0 calls b and any other kind calls c, each with the stored holder and the clicked view.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.component.face.EmojiViewHolder;

public final class EmojiClickListener implements View.OnClickListener {
    public final int kind;
    public final EmojiViewHolder holder;

    public EmojiClickListener(EmojiViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0 -> EmojiViewHolder.b(holder, view);
            default -> EmojiViewHolder.c(holder, view);
        }
    }
}
