package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Confirm button of a settings number dialog: the typed whole number, which must be at least
 * min, goes to the setting's callback and the dialog closes. Anything else keeps the dialog open
 * with a hint.
 */
public final class InputConfirmListener implements View.OnClickListener {
    public final EditText input;
    public final int min;
    public final Object callback;
    public final Dialog dialog;
    public final int kind;

    public InputConfirmListener(EditText input, int min, Object callback, Dialog dialog, int kind) {
        this.input = input;
        this.min = min;
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int value;
        try {
            value = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.toastShortMessage("请输入有效的数字");
            return;
        }
        if (value < min) {
            ToastUtil.toastShortMessage("不能小于" + min);
            return;
        }
        if (callback instanceof RoundBasicSettingsCallback) {
            ((RoundBasicSettingsCallback) callback).onSecondaryValueChanged(value);
        } else {
            ((RoundSettingsCallback) callback).onValueChanged(value);
        }
        dialog.dismiss();
    }
}
