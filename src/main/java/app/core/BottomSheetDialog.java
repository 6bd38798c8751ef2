package app.core;

import android.content.Context;

/**
 * The app's bottom sheet dialog: a Material bottom sheet dialog that also keeps, in fields, the
 * cancel settings its touch-outside handler reads (whether it can be cancelled, and whether a
 * touch outside cancels it once the theme has been read).
 */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    public boolean cancelableChecked;

    public BottomSheetDialog(Context context) {
        super(context);
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        cancelOnTouchOutside = cancel;
        cancelableChecked = true;
    }
}
