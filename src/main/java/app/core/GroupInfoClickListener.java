/*
 * Serves as either a bottom-sheet callback or a popup-input callback for a GroupInfoLayout,
 * forwarding to one of its static methods chosen by type.
 */
package app.core;

import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;

public final class GroupInfoClickListener implements BottomSelectSheet.BottomSelectSheetOnClickListener, PopupInputCard.OnClickListener {

    public final int type;
    public final GroupInfoLayout layout;

    public GroupInfoClickListener(GroupInfoLayout groupInfoLayout, int type) {
        this.type = type;
        this.layout = groupInfoLayout;
    }

    @Override
    public final void onClick(String text) {
        // Text from the popup goes to v for type 1 and to y for every other type, including 0.
        switch (this.type) {
            case 1:
                GroupInfoLayout.v(this.layout, text);
                return;
            default:
                GroupInfoLayout.y(this.layout, text);
                return;
        }
    }

    @Override
    public final void onSheetClick(int position) {
        // Sheet positions go to l for type 0 and to j otherwise, so type 1 reaches j.
        switch (this.type) {
            case 0:
                GroupInfoLayout.l(this.layout, position);
                return;
            default:
                GroupInfoLayout.j(this.layout, position);
                return;
        }
    }
}
