package app.core;

import android.content.Context;

/**
 * The bottom sheet of an image viewer's save and share actions.
 */
public final class ImageActionDialog extends BottomSheetDialog {
    public ImageActionDialog(Context context) {
        super(context);
    }
}
