package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldero.maiyou.workbench.setting.ReportGiftsActivity;

/**
 * Buttons of the report gifts list: kind 1 asks for a gift name in a bottom sheet; the others
 * leave, handing the list back to the round settings.
 */
public final class GiftClickListener implements View.OnClickListener {
    public final ReportGiftsActivity activity;
    public final int kind;

    public GiftClickListener(ReportGiftsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 1) {
            activity.onBackPressed();
            return;
        }
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xFFFFFFFF);
        EditText giftName = new EditText(activity);
        giftName.setHint("礼物名称");
        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        content.addView(giftName);
        content.addView(confirm);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(content);
        confirm.setOnClickListener(new DialogClickListener(activity, giftName, dialog, 2));
        dialog.show();
        // The keyboard opens for the name once the sheet is up (UiTaskRunnable2 22).
        giftName.requestFocus();
        giftName.postDelayed(new UiTaskRunnable2(activity, 22, giftName), 200);
    }
}
