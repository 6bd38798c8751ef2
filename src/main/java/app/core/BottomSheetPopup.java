package app.core;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A Material bottom sheet dialog for the pickers of the settings screens.
 */
public final class BottomSheetPopup extends BottomSheetDialog {
    public BottomSheetPopup(Context context) {
        super(context);
    }
}
