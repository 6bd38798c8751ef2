package com.tencent.qcloud.tuikit.timcommon.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

/** A card that asks for one line of text; its OK button hands the text to the listener. */
public class PopupInputCard {
    private final Dialog dialog;
    private final TextView titleView;
    private final EditText editText;
    private OnClickListener positiveListener;

    public PopupInputCard(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.core_dialog, null);
        view.setBackgroundColor(Color.WHITE);
        titleView = view.findViewById(R.id.dialog_title);
        titleView.setVisibility(View.VISIBLE);
        editText = view.findViewById(R.id.dialog_input);
        editText.setVisibility(View.VISIBLE);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        cancel.setText(R.string.cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = view.findViewById(R.id.dialog_positive);
        ok.setText(R.string.sure);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(editText.getText().toString());
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    public void setOnPositive(OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Told the text when OK is clicked. */
    public interface OnClickListener {
        void onClick(String result);
    }
}
