package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the emoji panel: the faces scroll under a delete and a send key, which fade while
 * the faces under them scroll.
 */
public class EmojiViewHolder extends RecyclerView.ViewHolder {
    private final FaceView faceView;
    private final View keys;
    private FaceView.OnItemClickListener onItemClickListener;

    public EmojiViewHolder(FrameLayout itemView) {
        super(itemView);
        NestedScrollView scrollView = new NestedScrollView(itemView.getContext());
        faceView = new FaceView(itemView.getContext());
        scrollView.addView(faceView);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, x, y, oldX, oldY) -> d(this, v, x, y, oldX, oldY));
        itemView.addView(scrollView);
        android.widget.LinearLayout keyRow = new android.widget.LinearLayout(itemView.getContext());
        TextView delete = new TextView(itemView.getContext());
        delete.setText("⌫");
        delete.setOnClickListener(v -> b(this, v));
        TextView send = new TextView(itemView.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> c(this, v));
        keyRow.addView(delete);
        keyRow.addView(send);
        keys = keyRow;
        itemView.addView(keyRow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        faceView.addOnLayoutChangeListener((v, l, t, r, bottom, ol, ot, or, ob) -> e(this, v, l, t, r, bottom, ol, ot, or, ob));
    }

    public FaceView getFaceView() {
        return faceView;
    }

    public void setOnItemClickListener(FaceView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        faceView.setOnItemClickListener(listener);
    }

    /** The delete key. */
    public static void b(EmojiViewHolder holder, View view) {
        if (holder.onItemClickListener != null) {
            holder.onItemClickListener.onDeleteClicked();
        }
    }

    /** The send key. */
    public static void c(EmojiViewHolder holder, View view) {
        if (holder.onItemClickListener != null) {
            holder.onItemClickListener.onSendClicked();
        }
    }

    /** The keys are half transparent while faces scroll under them, solid at the end. */
    public static void d(EmojiViewHolder holder, NestedScrollView view, int x, int y, int oldX, int oldY) {
        boolean atEnd = !view.canScrollVertically(1);
        holder.keys.setAlpha(atEnd ? 1f : 0.5f);
    }

    /** After a layout the keys are solid unless the faces are taller than the page. */
    public static void e(EmojiViewHolder holder, View view, int left, int top, int right, int bottom,
                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View page = (View) holder.itemView;
        holder.keys.setAlpha(bottom - top > page.getHeight() ? 0.5f : 1f);
    }
}
