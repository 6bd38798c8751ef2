package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupApplyManagerLayout;

/** The requests to join the group given under "group_id". */
public class GroupApplyManagerActivity extends BaseLightActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupApplyManagerLayout layout = new GroupApplyManagerLayout(this);
        setContentView(layout);
        layout.loadApplies(getIntent().getStringExtra("group_id"));
    }
}
