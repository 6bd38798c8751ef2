package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.meldero.maiyou.chat.ReportMessageActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Buttons of the message report: 0 back, 1 submit. Only group messages can be reported; the
 * report goes to the group report endpoint with the message's details, and the screen closes
 * once it is accepted.
 */
public final class ReportMessageClickListener implements View.OnClickListener {
    public final ReportMessageActivity activity;
    public final int kind;

    public ReportMessageClickListener(ReportMessageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        ArrayList<String> reasons = new ArrayList<>();
        for (CheckBox checkBox : activity.checkBoxes) {
            if (checkBox.isChecked()) {
                reasons.add(checkBox.getText().toString());
            }
        }
        if (reasons.isEmpty()) {
            Toast.makeText(activity, "请至少选择一个举报原因", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.submitButton.setEnabled(false);
        activity.submitButton.setText("提交中...");
        if (TextUtils.isEmpty(activity.groupId)) {
            activity.runOnUiThread(new ActivityRunnable(activity, 17));
            return;
        }
        ReportHelper helper = activity.reportHelper;
        JsonObject body = new JsonObject();
        body.addProperty("groupId", activity.groupId);
        body.addProperty("reportedTxAccount", activity.senderId);
        body.addProperty("messageId", activity.messageId);
        body.addProperty("msgSeq", activity.msgSeq);
        body.addProperty("messageText", activity.messageText);
        body.addProperty("reasons", TextUtils.join(",", reasons));
        body.addProperty("detail", activity.detailInput.getText().toString().trim());
        HttpRequest request = HttpUtils.buildPostRequest(
                HttpUtils.concat(new StringBuilder(), (String) helper.services.baseUrl, "/api/v1/report/group"),
                RequestBodies.create(helper.gson.toJson(body), ReportHelper.MEDIA_TYPE));
        HttpClient client = (HttpClient) helper.services.client;
        final ApiCallback3 result = new ApiCallback3() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(activity, "举报成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            @Override
            public void onError(int code, String message) {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setText("提交");
                Toast.makeText(activity, "举报失败: " + message, Toast.LENGTH_SHORT).show();
            }
        };
        final ReportHelper api = helper;
        HttpUtils.newCall(client, client, request, false).enqueue(new Callback2() {
            @Override
            public void onFailure(CopyableMarker call, IOException e) {
                api.dispatchError(-1, result, "网络请求失败: " + e.getMessage());
            }

            @Override
            public void onResponse(CopyableMarker call, HttpResponse response) {
                api.handleVoidResponse(response, result);
            }
        });
    }
}
