package app.core;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler for a dialog's buttons: messages -1 to -3 (the button ids) run the button's listener
 * with the dialog, message 1 dismisses the dialog it carries. Built with a looper and an owner, it
 * is a plain handler on that looper for the owner.
 */
public final class DialogMessageHandler extends Handler {
    public final WeakReference<DialogInterface> dialog;
    public final Object owner;

    public DialogMessageHandler(DialogInterface dialog) {
        this.dialog = new WeakReference<>(dialog);
        this.owner = null;
    }

    public DialogMessageHandler(Looper looper, Object owner) {
        super(looper);
        this.dialog = null;
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (dialog == null) {
            return;
        }
        switch (msg.what) {
            case -3:
            case -2:
            case -1:
                ((DialogInterface.OnClickListener) msg.obj).onClick(dialog.get(), msg.what);
                return;
            case 1:
                ((DialogInterface) msg.obj).dismiss();
                return;
            default:
        }
    }
}
