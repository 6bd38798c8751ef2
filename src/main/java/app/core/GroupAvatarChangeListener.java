/*
 * Tapping the group avatar opens a bottom sheet with one album option. Its click goes to
 * DispatchTask2 together with the fragment and the sheet.
 */
package app.core;

import android.content.Context;

import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;

import java.util.ArrayList;

/**
 * Tapping the group avatar offers to pick a new one from the album (DispatchTask2 kind 6 starts
 * the picker).
 */
public final class GroupAvatarChangeListener implements GroupInfoLayout.OnChangeGroupAvatarListener {
    public final CustomGroupInfoFragment fragment;

    public GroupAvatarChangeListener(CustomGroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChangeGroupAvatar() {
        // A fragment not attached to a host has no context, and then no sheet is shown.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        BottomSelectSheet sheet = new BottomSelectSheet(context);
        ArrayList<String> items = new ArrayList<>();
        items.add("从相册选择");
        sheet.setSelectList(items);
        // The listener is given the sheet as well as the fragment, so the chosen item can be
        // handled against this sheet.
        sheet.setOnClickListener(new DispatchTask2(fragment, 6, sheet));
        sheet.show();
    }
}
