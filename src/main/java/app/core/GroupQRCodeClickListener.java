/*
 * Handles three buttons of GroupQRCodeActivity with one listener class, where action chooses the
 * behaviour: 0 closes the screen, 1 saves a snapshot of the QR code card as an image, and any
 * other value opens a sheet for picking the group's join option. The save path checks the
 * activity's qrBitmap and then leaves storage to the activity, chosen by API level.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;

public final class GroupQRCodeClickListener implements View.OnClickListener {

    public final int action;
    public final GroupQRCodeActivity activity;

    public GroupQRCodeClickListener(GroupQRCodeActivity groupQRCodeActivity, int i) {
        this.action = i;
        this.activity = groupQRCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int flags = GroupQRCodeActivity.DEFAULT_VALUE;
                this.activity.finish();
                return;
            case 1:
                GroupQRCodeActivity groupQRCodeActivity = this.activity;
                // Without a generated QR bitmap, nothing is captured and a short toast is shown
                // instead.
                if (groupQRCodeActivity.qrBitmap == null) {
                    Toast.makeText(groupQRCodeActivity, "\u4e8c\u7ef4\u7801\u672a\u751f\u6210", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    CardView cardView = (CardView) groupQRCodeActivity.findViewById(ViewIds.qr_code_card);
                    cardView.setDrawingCacheEnabled(true);
                    cardView.buildDrawingCache();
                    // The drawing cache is copied before it is disabled, because disabling it
                    // releases the cached bitmap the snapshot comes from.
                    Bitmap bitmap = Bitmap.createBitmap(cardView.getDrawingCache());
                    cardView.setDrawingCacheEnabled(false);
                    // From API 29 the image goes through saveToMediaStore; older versions use
                    // saveToPictures.
                    if (Build.VERSION.SDK_INT >= 29) {
                        groupQRCodeActivity.saveToMediaStore(bitmap);
                        return;
                    } else {
                        groupQRCodeActivity.saveToPictures(bitmap);
                        return;
                    }
                } catch (Exception e) {
                    // Any failure while capturing or saving is logged and shown in a toast that
                    // includes the exception message; the screen stays open.
                    Logger2.e("GroupQRCodeActivity", "Failed to save QR code: " + e.getMessage());
                    Toast.makeText(groupQRCodeActivity, "\u4fdd\u5b58\u5931\u8d25\uff1a" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                GroupQRCodeActivity hostActivity = this.activity;
                boolean canChange = hostActivity.adminCanModify;
                // The sheet opens only when adminCanModify is set. Its three options are added in
                // a fixed order, and the selection is handled by a DispatchTask2 built with the
                // activity, code 10 and the sheet.
                if (canChange && canChange) {
                    BottomSelectSheet bottomSelectSheet = new BottomSelectSheet(hostActivity);
                    ArrayList<String> options = new ArrayList<>();
                    options.add(hostActivity.getString(R.string.group_add_opt_auto_approval));
                    options.add(hostActivity.getString(R.string.group_add_opt_admin_approve));
                    options.add(hostActivity.getString(R.string.group_add_opt_join_disable));
                    bottomSelectSheet.setSelectList(options);
                    bottomSelectSheet.setOnClickListener(new DispatchTask2(hostActivity, 10, bottomSelectSheet));
                    bottomSelectSheet.show();
                    return;
                }
                return;
        }
    }
}
