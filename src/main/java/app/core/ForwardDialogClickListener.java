/*
 * Dialog button listener that passes the dialog and the clicked button index to one of three
 * static handlers on TUIForwardSelectFragment. The handler is picked by option: 0, 1 or any other
 * value.
 */
package app.core;

import android.content.DialogInterface;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIForwardSelectFragment;

public final class ForwardDialogClickListener implements DialogInterface.OnClickListener {

    public final int option;

    public ForwardDialogClickListener(int option) {
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (option) {
            case 0:
                TUIForwardSelectFragment.M(dialog, which);
                break;
            case 1:
                TUIForwardSelectFragment.N(dialog, which);
                break;
            default:
                TUIForwardSelectFragment.O(dialog, which);
                break;
        }
    }
}
