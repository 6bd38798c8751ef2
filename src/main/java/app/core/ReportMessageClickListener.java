/*
 * Handles the message report screen's buttons by kind: 0 closes the screen and any other kind
 * submits. Submitting collects the checked reasons, disables the submit button, and posts a JSON
 * report to the report API. The outcome reaches the screen through a CallbackDispatcher.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.meldero.maiyou.chat.ReportMessageActivity;

import java.util.ArrayList;

/**
 * Buttons of the message report: 0 back, 1 submit. Only group messages can be reported; the
 * report carries the message's details, and its outcome is shown like the other reports'.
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
        // Labels of the checked boxes in checkBoxes order; for example, "A" and "B" checked become
        // "A,B" in the body.
        ArrayList<String> reasons = new ArrayList<>();
        for (CheckBox checkBox : activity.checkBoxes) {
            if (checkBox.isChecked()) {
                reasons.add(checkBox.getText().toString());
            }
        }
        // Nothing is sent and the button stays enabled when no reason is checked.
        if (reasons.isEmpty()) {
            Toast.makeText(activity, "请至少选择一个举报原因", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.submitButton.setEnabled(false);
        activity.submitButton.setText("提交中...");
        // Without a group id no request is made; ActivityRunnable kind 17 runs on the UI thread
        // with the button already disabled.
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
        // Trimmed, so it may be empty.
        body.addProperty("detail", activity.detailInput.getText().toString().trim());
        HttpRequest request = HttpUtils.buildPostRequest(
                HttpUtils.concat(new StringBuilder(), (String) helper.services.baseUrl, "/api/v1/report/message"),
                RequestBodies.create(helper.gson.toJson(body), ReportHelper.MEDIA_TYPE));
        HttpClient client = (HttpClient) helper.services.client;
        // The outcome is shown through the dispatcher's message-report kind (9).
        HttpUtils.newCall(client, client, request, false)
                .enqueue(new ReportCallback(new CallbackDispatcher(activity, 9), 2));
    }
}
