/*
 * Click handler for a group-report screen, where the mode fixed at construction picks the action:
 * 0 closes the activity, any other value submits a report. Submitting collects the labels of
 * checked boxes, requires at least one, and joins them with commas. It takes the trimmed detail
 * text and disables the submit button while relabelling it. It then posts a JSON body with group
 * id, name, reasons and detail to the service base URL plus "/api/v1/report/group". The request is
 * enqueued asynchronously with a ReportCallback around a CallbackDispatcher on the activity, so
 * onClick returns before any response arrives.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.meldero.maiyou.chat.ReportGroupActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportGroupClickListener implements android.view.View.OnClickListener {
    /**
     * 0 means close; every other value means submit.
     */
    public final int mode;
    public final ReportGroupActivity activity;

    public ReportGroupClickListener(final ReportGroupActivity reportGroupActivity, final int mode) {
        this.mode = mode;
        this.activity = reportGroupActivity;
    }

    @Override
    public final void onClick(final View view) {
        final int mode = this.mode;
        final ReportGroupActivity activity = this.activity;
        switch (mode) {
            case 0: {
                final int code = ReportGroupActivity.ZERO_CODE;
                activity.finish();
                return;
            }
            default: {
                final int code = ReportGroupActivity.ZERO_CODE;
                final ArrayList list = new ArrayList();
                final Iterator<CheckBox> iterator = activity.checkBoxes.iterator();
                while (iterator.hasNext()) {
                    final CheckBox checkBox = iterator.next();
                    if (checkBox.isChecked()) {
                        list.add(checkBox.getText().toString());
                    }
                }
                // With nothing checked, a short toast is shown (duration 0 is Toast.LENGTH_SHORT)
                // and nothing is sent; the button is left enabled.
                if (list.isEmpty()) {
                    Toast.makeText(activity, (CharSequence)"\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u4e3e\u62a5\u539f\u56e0", 0).show();
                    return;
                }
                // Joins without a trailing comma, e.g. checked "A" and "B" give "A,B", and a
                // single "A" gives "A".
                final StringBuilder sb = new StringBuilder();
                final Iterator<Object> iterator2 = list.iterator();
                if (iterator2.hasNext()) {
                    while (true) {
                        sb.append((CharSequence)iterator2.next());
                        if (!iterator2.hasNext()) {
                            break;
                        }
                        sb.append((CharSequence)",");
                    }
                }
                final String reasons = sb.toString();
                final String detail = activity.detailInput.getText().toString().trim();
                // Disabled before the request is enqueued, so a second tap while the button is
                // disabled cannot send a duplicate report.
                activity.submitButton.setEnabled(false);
                activity.submitButton.setText((CharSequence)"\u63d0\u4ea4\u4e2d...");
                final ReportHelper reportHelper = activity.reportHelper;
                final String groupId = activity.groupId;
                final String groupName = activity.groupName;
                final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(activity, 8);
                // Build the JSON report and post it asynchronously
                final JsonObject body = new JsonObject();
                body.addProperty("groupId", groupId);
                body.addProperty("groupName", groupName);
                body.addProperty("reasons", reasons);
                body.addProperty("detail", detail);
                final HttpBody payload = RequestBodies.create(reportHelper.gson.toJson(body), ReportHelper.MEDIA_TYPE);
                final RequestBuilder2 requestBuilder = new RequestBuilder2();
                final ServiceBundle httpContext = reportHelper.services;
                // Plain string concatenation, so the path is appended directly to whatever baseUrl
                // holds.
                requestBuilder.url((String) httpContext.baseUrl + "/api/v1/report/group");
                requestBuilder.body(payload);
                final HttpRequest request = requestBuilder.build();
                final HttpClient client = (HttpClient) httpContext.client;
                // enqueue runs the call off this thread; the outcome is handled only through the
                // ReportCallback.
                HttpUtils.newCall(client, client, request, false).enqueue(new ReportCallback(callbackDispatcher, 0));
                return;
            }
        }
    }
}
