/*
 * Click listener that passes its extension info and the clicked view to a static handler on the
 * profile layouts, with mode choosing the handler. Mode 0 uses FriendProfileLayout.o, 1
 * GroupInfoLayout.f, 2 GroupInfoLayout.p, and any other value GroupInfoLayout.c.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Read on every click to pick the handler; it is fixed at construction.
     */
    public final int mode;
    public final TUIExtensionInfo info;

    public ProfileClickListener(final TUIExtensionInfo info, final int mode) {
        this.mode = mode;
        this.info = info;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            // Reached for every mode other than 0, 1 and 2.
            default: {
                GroupInfoLayout.c(this.info, view);
                return;
            }
            case 2: {
                GroupInfoLayout.p(this.info, view);
                return;
            }
            case 1: {
                GroupInfoLayout.f(this.info, view);
                return;
            }
            case 0: {
                FriendProfileLayout.o(this.info, view);
                return;
            }
        }
    }
}
