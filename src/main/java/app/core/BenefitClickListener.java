/*
 * Click handler for GroupMemberBenefitActivity in which mode picks the action. Mode 0 closes the
 * activity. Any other mode opens GroupMemberBenefitDetailActivity for the activity's group when
 * the benefit is available, and otherwise shows a short toast.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meldero.maiyou.workbench.benefit.GroupMemberBenefitActivity;
import com.meldero.maiyou.workbench.benefit.GroupMemberBenefitDetailActivity;

public final class BenefitClickListener implements View.OnClickListener {
    public final GroupMemberBenefitActivity activity;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                GroupMemberBenefitActivity groupMemberBenefitActivity = this.activity;
                groupMemberBenefitActivity.finish();
                return;
            default:
                // benefitAvailable and groupId are read from the activity at click time, not at
                // construction, so later changes on the activity take effect on the next click.
                if (this.activity.benefitAvailable) {
                    groupMemberBenefitActivity = this.activity;
                    Intent intent = new Intent(groupMemberBenefitActivity, GroupMemberBenefitDetailActivity.class);
                    intent.putExtra("groupId", groupMemberBenefitActivity.groupId);
                    // The detail screen always receives the fixed benefit name DESIGN_VIP and an
                    // empty title, whatever mode was given.
                    intent.putExtra("benefitName", "DESIGN_VIP");
                    intent.putExtra("title", "");
                    groupMemberBenefitActivity.startActivity(intent);
                    return;
                }
                // The duration 0 is Toast.LENGTH_SHORT; no navigation happens on this path.
                Toast.makeText(this.activity, "当前群权益未生效", 0).show();
                return;
        }
    }

    public BenefitClickListener(GroupMemberBenefitActivity groupMemberBenefitActivity, int i) {
        this.mode = i;
        this.activity = groupMemberBenefitActivity;
    }
}
