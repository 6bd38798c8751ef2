package app.core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;

/**
 * A switch's change, by kind; target is what it updates. Kind 0 is the chat settings' "Enter
 * sends" switch: the choice is stored and applied to the chat input at once. Kind 1 is the round
 * basic settings' cut-in switch. Kinds 2 and 3 are a filter list's row (a CheckableItem or a
 * NamedFlag), which keeps the row's state for the dialog that applies the list.
 */
public final class CheckChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckChangeListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ((SharedPreferences) target).edit().putBoolean(AppConfig.KEY_ENTER_SEND, isChecked).apply();
                TUIChatConfigClassic.setInputEnterSendEnabled(isChecked);
                return;
            case 1: {
                RoundBasicSettingsActivity activity = (RoundBasicSettingsActivity) target;
                activity.enableCutIn = isChecked;
                activity.refreshSaveButton();
                return;
            }
            case 2:
                ((CheckableItem) target).checked = isChecked;
                return;
            case 3:
                ((NamedFlag) target).flag = isChecked;
                return;
            default:
        }
    }
}
