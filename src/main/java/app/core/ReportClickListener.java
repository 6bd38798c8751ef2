/*
 * Click handler for two screens. Built with a group info fragment, it opens the group report page
 * and ignores action. Built with the user report activity, action 0 closes the page. Any other
 * action gathers the checked reasons and the detail text, then sends them as a JSON body to the
 * user report endpoint. The reply goes to a callback on the activity.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.meldero.maiyou.chat.ReportGroupActivity;
import com.meldero.maiyou.chat.ReportUserActivity;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportClickListener implements View.OnClickListener {
    /**
     * Read only when no fragment is set: 0 closes the page, any other value submits.
     */
    public final int action;
    public final ReportUserActivity activity;
    public final CustomGroupInfoFragment fragment;

    public ReportClickListener(ReportUserActivity reportUserActivity, int i) {
        this.action = i;
        this.activity = reportUserActivity;
        this.fragment = null;
    }

    /** The group info page's report button: opens the group report page for its group and name. */
    public ReportClickListener(CustomGroupInfoFragment fragment, int i) {
        this.action = i;
        this.activity = null;
        this.fragment = fragment;
    }

    @Override 
    public final void onClick(View view) {
        if (fragment != null) {
            // requireView throws if the fragment has no view yet. If the layout lacks the name
            // view, the group_name extra is sent as null.
            TextView name = fragment.requireView().findViewById(R.id.group_name);
            fragment.startActivity(new Intent(view.getContext(), ReportGroupActivity.class).putExtra("group_id", fragment.groupId)
                    .putExtra("group_name", name != null ? name.getText().toString() : null));
            return;
        }
        int i = this.action;
        ReportUserActivity reportUserActivity = this.activity;
        switch (i) {
            case 0:
                int closeCode = reportUserActivity.ZERO_CODE;
                reportUserActivity.finish();
                return;
            default:
                int submitCode = reportUserActivity.ZERO_CODE;
                reportUserActivity.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator it = reportUserActivity.checkBoxes.iterator();
                while (it.hasNext()) {
                    CheckBox checkBox = (CheckBox) it.next();
                    if (checkBox.isChecked()) {
                        arrayList.add(checkBox.getText().toString());
                    }
                }
                // With no reason checked nothing is sent; a toast appears and the button stays
                // enabled.
                if (arrayList.isEmpty()) {
                    Toast.makeText(reportUserActivity, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u4e3e\u62a5\u539f\u56e0", 0).show();
                }
                else {
                    StringBuilder sb = new StringBuilder();
                    Iterator it2 = arrayList.iterator();
                    // Joins the checked labels with commas and no spaces, so "A" and "B" become
                    // "A,B". Checking before the separator avoids a trailing comma.
                    if (it2.hasNext()) {
                        while (true) {
                            sb.append((CharSequence) it2.next());
                            if (!it2.hasNext()) {
                                break;
                            }
                            sb.append((CharSequence) ",");
                        }
                    }
                    String sb2 = sb.toString();
                    // The detail is trimmed, so input of only whitespace is sent as an empty
                    // string.
                    String trim = reportUserActivity.detailInput.getText().toString().trim();
                    // The button is disabled and blanked before the request goes out, which blocks
                    // a second submit; nothing here enables it again.
                    reportUserActivity.submitButton.setEnabled(false);
                    reportUserActivity.submitButton.setText("");
                    ReportHelper reportRepository = reportUserActivity.reportHelper;
                    String str = reportUserActivity.userId;
                    String str2 = reportUserActivity.userNickname;
                    String str3 = reportUserActivity.userAvatar;
                    CallbackDispatcher callback = new CallbackDispatcher(reportUserActivity, 10);
                    reportRepository.getClass();
                    // Account, nickname and avatar come from the activity's fields; reasons and
                    // detail are the values built above.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("reportedTxAccount", str);
                    jsonObject.addProperty("reportedNickname", str2);
                    jsonObject.addProperty("reportedAvatar", str3);
                    jsonObject.addProperty("reasons", sb2);
                    jsonObject.addProperty("detail", trim);
                    HttpBody body = RequestBodies.create(reportRepository.gson.toJson(jsonObject), ReportHelper.MEDIA_TYPE);
                    RequestBuilder2 requestBuilder2 = new RequestBuilder2();
                    ServiceBundle ServiceBundle = reportRepository.services;
                    StringBuilder sb3 = new StringBuilder();
                    // The path is appended straight after the bundle's tertiary value, with no
                    // separator added.
                    sb3.append((String) ServiceBundle.tertiary);
                    sb3.append("/api/v1/report/user");
                    requestBuilder2.setUrl(sb3.toString());
                    requestBuilder2.setBody(body);
                    HttpRequest request = requestBuilder2.build();
                    HttpClient okHttpClient = (HttpClient) ServiceBundle.secondary;
                    // The call is enqueued, so onClick returns before any response. The result
                    // reaches a CallbackDispatcher on the activity with code 10, through a
                    // ReportCallback with code 1.
                    HttpUtils.newCall(okHttpClient, okHttpClient, request, false).enqueue(new ReportCallback(callback, 1));
                }
        }
    }
}
