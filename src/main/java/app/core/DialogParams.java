package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What a dialog builder has been told so far, applied to the dialog when it is created.
 * Cancelable by default, with no item checked.
 */
public final class DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    public View customView;
    public ListAdapter listAdapter;
    public DialogInterface.OnClickListener itemClickListener;
    public boolean singleChoice;
    public int checkedItem = -1;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnKeyListener keyListener;

    public DialogParams(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
