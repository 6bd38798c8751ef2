package app.core;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The Excel viewer's action sheet (save, open with), built once per screen.
 */
public final class ExcelDocument extends BottomSheetDialog {
    public ExcelDocument(Context context) {
        super(context);
    }
}
