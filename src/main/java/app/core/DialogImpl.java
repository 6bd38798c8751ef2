package app.core;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDialog;

/**
 * An alert dialog built by DialogBuilder: its controller holds the title, message, buttons and
 * list the builder set.
 */
public final class DialogImpl extends AppCompatDialog {
    public final AlertController controller;

    public DialogImpl(Context context, int themeResId) {
        super(context, f(context, themeResId));
        this.controller = new AlertController(getContext(), this, getWindow());
    }

    /**
     * A full resource id (package byte set) is a theme and is used as is; anything else means the
     * theme's alertDialogTheme.
     */
    public static int f(Context context, int resId) {
        if (((resId >>> 24) & 255) >= 1) {
            return resId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(ThemeAttrs.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }
}
