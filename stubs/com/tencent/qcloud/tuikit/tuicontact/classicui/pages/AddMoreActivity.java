package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

import java.util.Collections;

/**
 * Finds a user (or with the extra "isGroup" a group) by id and opens what was found. The extra
 * "prefill_id" fills the field, and "auto_search" searches right away.
 */
public class AddMoreActivity extends BaseLightActivity {
    boolean isGroup;
    private EditText searchEdit;
    private TextView resultView;
    private String resultText;
    private View.OnClickListener resultClick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setOnClickListener(v -> j(this, v));
        root.addView(back);
        searchEdit = new EditText(this);
        searchEdit.setHint(isGroup ? "群 ID" : "用户 ID");
        root.addView(searchEdit);
        Button search = new Button(this);
        search.setText("搜索");
        search.setOnClickListener(v -> i(this, v));
        root.addView(search);
        resultView = new TextView(this);
        root.addView(resultView);
        setContentView(root);
        String prefill = getIntent().getStringExtra("prefill_id");
        if (!TextUtils.isEmpty(prefill)) {
            searchEdit.setText(prefill);
            if (getIntent().getBooleanExtra("auto_search", false)) {
                i(this, search);
            }
        }
    }

    /** What was found, and what a tap on it does; null text means nothing was found. */
    void setResult(String text, View.OnClickListener click) {
        resultText = text;
        resultClick = click;
        runOnUiThread(new ActionRunnable(this, 1));
    }

    public String getResultText() {
        return resultText;
    }

    /** Search. */
    public static void i(AddMoreActivity activity, View view) {
        String id = activity.searchEdit.getText().toString().trim();
        if (id.isEmpty()) {
            return;
        }
        if (activity.isGroup) {
            V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(id), new AddMoreActivity$1(activity));
        } else {
            V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(id), new AddMoreActivity$2(activity));
        }
    }

    /** Back. */
    public static void j(AddMoreActivity activity, View view) {
        activity.finish();
    }

    /** Shows the search's result. */
    public static void refreshView(AddMoreActivity activity) {
        activity.resultView.setText(activity.resultText == null ? "未找到" : activity.resultText);
        activity.resultView.setOnClickListener(activity.resultClick);
    }
}
