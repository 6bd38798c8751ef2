/*
 * One click listener class serves several buttons of the bidding hierarchy settings screen, and
 * the int mode given at construction picks the action. Mode 0 handles leaving: it asks for
 * confirmation when there are unsaved changes and otherwise finishes. Modes 1 to 3 each open the
 * detail screen for one of three data sets, with its own type tag, request code and current value
 * taken from the activity. Any other mode locks the screen and posts the group id and all three
 * values as JSON. The result of that post arrives asynchronously.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.setting.BiddingHierarchyDetailActivity;
import com.meldero.maiyou.workbench.setting.BiddingHierarchySettingsActivity;

public final class BiddingSettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final BiddingHierarchySettingsActivity activity;

    public BiddingSettingsClickListener(BiddingHierarchySettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        BiddingHierarchySettingsActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = BiddingHierarchySettingsActivity.DEFAULT_VALUE;
                if (activity.hasChanges()) {
                    activity.showExitConfirmDialog();
                    return;
                } else {
                    activity.finish();
                    return;
                }
            case 1:
                int i2 = BiddingHierarchySettingsActivity.DEFAULT_VALUE;
                activity.getClass();
                Intent intent = new Intent(activity, BiddingHierarchyDetailActivity.class);
                intent.putExtra("type", "bidding");
                intent.putExtra("title", "\u5e38\u89c4\u6253\u67b6\u6570\u636e");
                intent.putExtra("data", activity.bidding);
                // read_only is sent as the inverse of the activity's modified flag, so modified
                // false gives read_only true; the same rule is used for all three detail launches.
                intent.putExtra("read_only", !activity.modified);
                intent.putExtra("hint", "\u8bf7\u8f93\u5165\u6253\u67b6\u6570\u636e");
                // The request code (1001, 1002 or 1003) is what tells the three launches apart
                // when the result comes back to the activity, so each code must stay unique to its
                // data set.
                activity.startActivityForResult(intent, 1001);
                return;
            case 2:
                int i3 = BiddingHierarchySettingsActivity.DEFAULT_VALUE;
                activity.getClass();
                Intent intent2 = new Intent(activity, BiddingHierarchyDetailActivity.class);
                intent2.putExtra("type", "cut_in");
                intent2.putExtra("title", "\u63d2\u961f\u6253\u67b6\u6570\u636e");
                intent2.putExtra("data", activity.cutIn);
                intent2.putExtra("read_only", !activity.modified);
                intent2.putExtra("hint", "\u6b64\u5904\u7559\u7a7a\u65f6\u63d2\u961f\u4f7f\u7528\u5e38\u89c4\u6253\u67b6\u6570\u636e");
                activity.startActivityForResult(intent2, 1002);
                return;
            case 3:
                int i4 = BiddingHierarchySettingsActivity.DEFAULT_VALUE;
                activity.getClass();
                Intent intent3 = new Intent(activity, BiddingHierarchyDetailActivity.class);
                intent3.putExtra("type", "buy8");
                intent3.putExtra("title", "\u8001\u677f\u4f4d\u6253\u67b6\u6570\u636e");
                intent3.putExtra("data", activity.buy8);
                intent3.putExtra("read_only", !activity.modified);
                intent3.putExtra("hint", "\u6b64\u5904\u7559\u7a7a\u65f6\u8001\u677f\u4f4d\u4f7f\u7528\u5e38\u89c4\u6253\u67b6\u6570\u636e");
                activity.startActivityForResult(intent3, 1003);
                return;
            // Every mode other than 0 to 3 lands here, so a listener built with mode 4 or any
            // higher value triggers a save.
            default:
                int i5 = BiddingHierarchySettingsActivity.DEFAULT_VALUE;
                // Controls and the save button are disabled before the request is sent, so another
                // tap cannot send a second update while the first is in flight; nothing in this
                // method turns them back on.
                activity.setControlsLocked(true);
                activity.saveBtn.setEnabled(false);
                BiddingHierarchyRequest request = new BiddingHierarchyRequest();
                request.setGroupId(activity.groupId);
                request.setBidding(activity.bidding);
                request.setCutIn(activity.cutIn);
                request.setBuy8(activity.buy8);
                WorkbenchApi hierarchyApi = activity.hierarchyApi;
                BiddingSettingsCallback callback = new BiddingSettingsCallback(activity, 2);
                StringBuilder builder = new StringBuilder();
                ServiceBundle bundle = hierarchyApi.env;
                String json = hierarchyApi.gson.toJson(request);
                // The URL is the environment's base URL joined with the fixed update path, and the
                // body is the Gson serialization of the request, sent with the JSON media type.
                HttpRequest httpRequest = HttpUtils.postRequest(HttpUtils.buildUrl(builder, (String) bundle.baseUrl, "/api/v1/workbench/group/bidding-hierarchy/update"), RequestBodies.create(json, BaseApi.JSON_MEDIA_TYPE));
                HttpClient okhttpClient = (HttpClient) bundle.client;
                // enqueue is asynchronous; the outcome reaches BiddingSettingsCallback
                // through ApiCallback.
                HttpUtils.newCall(okhttpClient, okhttpClient, httpRequest, false).enqueue(new ApiCallback(hierarchyApi, callback, 7));
                return;
        }
    }
}
