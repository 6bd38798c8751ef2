package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The member row of the batch-send form: opens the group's member selector with the members
 * picked so far; ToptaskCardsActivity takes its answer (request 1002) into members[0].
 */
public final class MemberPickListener implements View.OnClickListener {
    public final ActivityHolder helper;
    public final String groupId;
    public final List[] members;
    public final int mode;

    public MemberPickListener(ActivityHolder helper, String groupId, List[] members, int mode) {
        this.helper = helper;
        this.groupId = groupId;
        this.members = members;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(helper.activity, GroupMemberSelectorActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putStringArrayListExtra("selected_members", members[0] == null ? new ArrayList<>() : new ArrayList<String>(members[0]));
        helper.activity.startActivityForResult(intent, 1002);
    }
}
