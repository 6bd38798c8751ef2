/*
 * One click listener class serving several views of a MessageReceiptDetailActivity. The index
 * fixed at construction picks which static handler receives the activity and the clicked view.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.classicui.page.MessageReceiptDetailActivity;

public final class MessageReceiptClickListener implements View.OnClickListener {
    public final int index;
    public final MessageReceiptDetailActivity activity;

    public MessageReceiptClickListener(MessageReceiptDetailActivity activity,int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        MessageReceiptDetailActivity activity = this.activity;
        // Index 0 goes to j, 1 goes to h, and every other index goes to k.
        switch (index) {
            case 0:
                MessageReceiptDetailActivity.j(activity,v);
                return;
            case 1:
                MessageReceiptDetailActivity.h(activity,v);
                return;
            default:
                        MessageReceiptDetailActivity.k(activity,v);
        }
    }
}
