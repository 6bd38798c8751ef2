/*
 * Handles clicks on the benefit detail screen, with the type given at construction choosing the
 * action. Type 0 closes the activity. Type 1 opens the member selector, but only when the group
 * benefit is active and quota remains. Any other type sends the selected members to the update
 * endpoint. Every branch reads its state from the activity's public fields.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meldero.maiyou.workbench.benefit.GroupMemberBenefitDetailActivity;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

public final class BenefitDetailClickListener implements View.OnClickListener {

    /**
     * Fixed per instance, so one class can serve several buttons.
     */
    public final int type;
    public final GroupMemberBenefitDetailActivity activity;

    public BenefitDetailClickListener(GroupMemberBenefitDetailActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        GroupMemberBenefitDetailActivity activity = this.activity;
        switch (i) {
            case 0:
                int defaultCode = GroupMemberBenefitDetailActivity.DEFAULT_CODE;
                activity.finish();
                return;
            case 1:
                if (!activity.vipActive) {
                    Toast.makeText(activity, "当前群权益未生效", Toast.LENGTH_SHORT).show();
                    return;
                } else if (activity.maxQuota <= 0) {
                    Toast.makeText(activity, "当前暂无可分配名额", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent intent = new Intent(activity, GroupMemberSelectorActivity.class);
                    intent.putExtra("group_id", activity.groupId);
                    intent.putStringArrayListExtra("selected_members", activity.collectMemberIds());
                    // Request code 1001 lets the activity recognise the selector's result when it
                    // returns.
                    activity.startActivityForResult(intent, 1001);
                    return;
                }
            default:
                // With nothing changed or an inactive benefit, the click does nothing.
                if (activity.hasPendingChanges && activity.vipActive) {
                    BenefitGroupInfo request = new BenefitGroupInfo();
                    request.setGroupId(activity.groupId);
                    request.setBenefitName(activity.benefitName);
                    request.setTxAccounts(activity.collectMemberIds());
                    // Disabled before the request is enqueued, so the button cannot start a second
                    // update while this one is pending.
                    activity.saveButton.setEnabled(false);
                    WorkbenchApi api = AppContainer.get(activity).workbenchApi;
                    BenefitDetailCallback optionsCallback = new BenefitDetailCallback(activity, 2);
                    String url = HttpUtils.concat(new StringBuilder(), (String) api.env.baseUrl, "/api/v1/workbench/group/member-benefits/update");
                    HttpRequest httpRequest = HttpUtils.buildPostRequest(url, Preconditions.toRequestBody(api.gson.toJson(request), BaseApi.JSON_MEDIA_TYPE));
                    HttpClient client = (HttpClient) api.env.client;
                    HttpUtils.newCall(client, client, httpRequest, false).enqueue(new ApiCallback(api, optionsCallback, 2));
                    return;
                }
                return;
        }
    }
}
