package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

import java.util.ArrayList;

/**
 * Who has and hasn't read a group message: the extras "readList" and "unreadList" hold the user
 * ids, two tabs switch between them.
 */
public class MessageReceiptDetailActivity extends BaseLightActivity {
    private TextView listView;
    private ArrayList<String> readList;
    private ArrayList<String> unreadList;
    private boolean showingRead = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readList = getIntent().getStringArrayListExtra("readList");
        unreadList = getIntent().getStringArrayListExtra("unreadList");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setOnClickListener(v -> j(this, v));
        root.addView(back);
        LinearLayout tabs = new LinearLayout(this);
        TextView readTab = new TextView(this);
        readTab.setText("已读");
        readTab.setOnClickListener(v -> h(this, v));
        TextView unreadTab = new TextView(this);
        unreadTab.setText("未读");
        unreadTab.setOnClickListener(v -> k(this, v));
        tabs.addView(readTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(unreadTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tabs);
        listView = new TextView(this);
        root.addView(listView);
        setContentView(root);
        showList();
    }

    public boolean isShowingRead() {
        return showingRead;
    }

    private void showList() {
        ArrayList<String> list = showingRead ? readList : unreadList;
        listView.setText(list == null ? "" : String.join("\n", list));
    }

    /** The read tab. */
    public static void h(MessageReceiptDetailActivity activity, View view) {
        activity.showingRead = true;
        activity.showList();
    }

    /** Back. */
    public static void j(MessageReceiptDetailActivity activity, View view) {
        activity.finish();
    }

    /** The unread tab. */
    public static void k(MessageReceiptDetailActivity activity, View view) {
        activity.showingRead = false;
        activity.showList();
    }
}
