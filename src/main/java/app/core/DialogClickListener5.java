/*
 * Forwards a click to one of two static TUIKitDialog handlers, passing the dialog, the wrapped
 * listener and the clicked view: b for kind 0, and c for any other kind.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

public final class DialogClickListener5 implements View.OnClickListener {

    public final int kind;
    public final TUIKitDialog dialog;
    public final View.OnClickListener listener;

    public DialogClickListener5(TUIKitDialog dialog, View.OnClickListener listener, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        View.OnClickListener onClickListener = this.listener;
        TUIKitDialog tUIKitDialog = this.dialog;
        switch (i) {
            case 0:
                TUIKitDialog.b(tUIKitDialog, onClickListener, view);
                return;
            default:
                TUIKitDialog.c(tUIKitDialog, onClickListener, view);
                return;
        }
    }
}
