package app.core;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

/**
 * Puts the viewer's watermark (text, nick name, name card) over a detail dialog once the viewer's
 * group names are known. Kind 3 serves a gift report, kind 4 the mic statistics; other kinds lay
 * the watermark straight over the dialog.
 */
public final class MemberNameUpdate implements Runnable {
    public final FilterState owner;
    public final Dialog dialog;
    public final String text;
    public final String nickName;
    public final String nameCard;
    public final int kind;

    public MemberNameUpdate(FilterState owner, Dialog dialog, String text, String nickName, String nameCard, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.text = text;
        this.nickName = nickName;
        this.nameCard = nameCard;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                GiftReportQuery.addWatermark((GiftReportQuery) this.owner.payload, (BottomSheetDialog) this.dialog, this.text, this.nickName, this.nameCard);
                return;
            case 4:
                GroupMicStatsHelper.addWatermark((GroupMicStatsHelper) this.owner.payload, (BottomSheetDialog) this.dialog, this.text, this.nickName, this.nameCard);
                return;
            default:
                // Only over a dialog that is still shown.
                if (this.dialog == null || !this.dialog.isShowing() || this.dialog.getWindow() == null) {
                    return;
                }
                WatermarkView watermarkView = new WatermarkView(this.dialog.getContext());
                watermarkView.setWatermarkInfo(this.text, this.nickName, this.nameCard);
                ((ViewGroup) this.dialog.getWindow().getDecorView()).addView(watermarkView,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
