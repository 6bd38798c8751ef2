/*
 * Handles the constraint rules screen's clicks: kind 1 builds a bottom sheet in code, with two
 * inputs and a confirm label, and wires confirm to a DialogClickListener2 of kind 4; any other
 * kind backs out of the activity.
 */
package app.core;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldero.maiyou.workbench.setting.ConstraintRulesActivity;

/**
 * Buttons of the constraint rules: kind 1 asks for a new rule (card name and limit) in a bottom
 * sheet; the others leave, handing the rules back to the round settings.
 */
public final class ConstraintClickListener implements View.OnClickListener {
    public final ConstraintRulesActivity activity;
    public final int kind;

    public ConstraintClickListener(ConstraintRulesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // This is 16 dp turned into pixels, so at density 2.0 it gives 32 px; the same
                // value pads the sheet and the confirm label.
                int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
                LinearLayout content = new LinearLayout(activity);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setPadding(pad, pad, pad, pad);
                content.setBackgroundColor(0xFFFFFFFF);
                EditText cardName = new EditText(activity);
                cardName.setHint("置顶卡名称，多个用逗号分隔");
                EditText count = new EditText(activity);
                count.setHint("数量限制");
                // The limit field asks for a number keyboard, since the rule's limit is a count.
                count.setInputType(InputType.TYPE_CLASS_NUMBER);
                TextView confirm = new TextView(activity);
                confirm.setText("确定");
                confirm.setPadding(pad, pad, pad, pad);
                content.addView(cardName);
                content.addView(count);
                content.addView(confirm);
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(content);
                // The listener is set before show, and it receives both input fields and the
                // dialog itself, so confirm can read what was typed and act on the sheet.
                confirm.setOnClickListener(new DialogClickListener2(activity, cardName, count, dialog, 4));
                dialog.show();
                return;
            }
            default:
                activity.onBackPressed();
        }
    }
}
