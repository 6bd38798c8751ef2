/*
 * One click handler class shared by the bidding detail screen's buttons, with action choosing the
 * behaviour. Action 0 leaves the screen, asking first if there are unsaved edits. Action 1 copies
 * the input text to the clipboard. Any other value returns the text to the caller as the activity
 * result and closes the screen.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meldero.maiyou.workbench.setting.BiddingHierarchyDetailActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public final class BiddingClickListener implements View.OnClickListener {

    public final int action;
    public final BiddingHierarchyDetailActivity activity;

    public BiddingClickListener(BiddingHierarchyDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BiddingHierarchyDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                // Ask for confirmation only when the page is editable and the text differs from
                // originalData. Otherwise finish at once.
                if ((activity.readOnly ? false
                        : !activity.dataInput.getText().toString().equals(activity.originalData))) {
                    activity.showExitConfirmDialog();
                } else {
                    activity.finish();
                }
                break;
            case 1:
                String data = activity.dataInput.getText().toString();
                // Empty text is skipped entirely, so nothing is copied and no toast is shown.
                if (!TextUtils.isEmpty(data)) {
                    ClipboardManager clipboard =
                            (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("打架数据", data);
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.toastShortMessage("已复制到剪贴板");
                }
                break;
            default:
                String input = activity.dataInput.getText().toString();
                Intent resultIntent = new Intent();
                // The caller gets type and data extras with RESULT_OK, whereas the back action
                // finishes without setting a result.
                resultIntent.putExtra("type", activity.type);
                resultIntent.putExtra("data", input);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                break;
        }
    }
}
