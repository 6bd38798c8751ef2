package com.tencent.qcloud.tuikit.timcommon.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

/**
 * The kit's dialog: a title, a message and up to two buttons, set in a chain from builder().
 * A button's listener runs, then the dialog closes.
 */
public class TUIKitDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private float widthRatio;

    public TUIKitDialog(Context context) {
        this.context = context;
    }

    public TUIKitDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.core_dialog, null);
        view.setBackgroundColor(Color.WHITE);
        titleView = view.findViewById(R.id.dialog_title);
        messageView = view.findViewById(R.id.dialog_message);
        positiveButton = view.findViewById(R.id.dialog_positive);
        negativeButton = view.findViewById(R.id.dialog_negative);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public TUIKitDialog setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public TUIKitDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public TUIKitDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TUIKitDialog setCancelOutside(boolean cancelOutside) {
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return this;
    }

    /** The dialog's width as a share of the screen's. */
    public TUIKitDialog setDialogWidth(float ratio) {
        widthRatio = ratio;
        return this;
    }

    public TUIKitDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(v -> b(this, listener, v));
        return this;
    }

    public TUIKitDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(v -> c(this, listener, v));
        return this;
    }

    public void show() {
        if (negativeButton.getVisibility() != View.VISIBLE && positiveButton.getVisibility() != View.VISIBLE) {
            positiveButton.setText(R.string.sure);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(v -> d(this, v));
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = widthRatio > 0
                    ? (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The positive button. */
    public static void b(TUIKitDialog dialog, View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dialog.dismiss();
    }

    /** The negative button. */
    public static void c(TUIKitDialog dialog, View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dialog.dismiss();
    }

    /** The button shown when none was set: it only closes the dialog. */
    public static void d(TUIKitDialog dialog, View view) {
        dialog.dismiss();
    }
}
