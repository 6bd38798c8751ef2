package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;

/**
 * Opens a picker's bottom sheet fully as soon as it shows. Given the picker's content view, it
 * also pads that view by the window insets.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Activity activity;
    public final View content;
    public final int kind;

    public DialogShowListener(Activity activity) {
        this(activity, null, 0);
    }

    public DialogShowListener(Activity activity, View content, int kind) {
        this.activity = activity;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View sheet = ((Dialog) dialogInterface).findViewById(DesignIdRes.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        if (content != null) {
            ClockInRecordsActivity.applyInsetPadding(content);
        }
    }
}
