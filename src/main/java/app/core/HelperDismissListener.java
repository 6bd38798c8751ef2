package app.core;

import android.content.DialogInterface;

/**
 * When the batch sheet closes, the helper forgets the sheet's member row and member selection.
 */
public final class HelperDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityHolder helper;

    public HelperDismissListener(ActivityHolder helper) {
        this.helper = helper;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        helper.memberSelectItem = null;
        helper.selectedMembers = null;
    }
}
