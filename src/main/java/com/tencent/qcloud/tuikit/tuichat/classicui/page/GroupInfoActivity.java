/*
 * Shows the group information screen. onCreate sets FLAG_SECURE on the window, registers with
 * ScreenshotProtectionManager when a non-empty "group_id" extra is present, and places a
 * GroupInfoFragment built from the same extras into R.id.group_manager_base. onDestroy releases
 * that protection whenever a group id was read.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class GroupInfoActivity extends BaseLightActivity {
    private static final String TAG = "GroupInfoActivity";

    private GroupInfoFragment fragment;
    /**
     * Null when the intent has no "group_id"; onDestroy uses it to decide whether to release
     * protection.
     */
    private String protectedGroupId;

    private void initScreenshotProtection() {
        Intent intent = getIntent();
        protectedGroupId = intent.getStringExtra("group_id");
        if (protectedGroupId != null && !protectedGroupId.isEmpty()) {
            TUIChatLog.i(TAG, "initScreenshotProtection for groupId: " + protectedGroupId);
            ScreenshotProtectionManager.getInstance().enableProtectionForChildActivity(this, protectedGroupId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate and setContentView so the window is secure from its first
        // frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_info_activity);

        initScreenshotProtection();

        fragment = new GroupInfoFragment();
        // The fragment receives all of the activity's intent extras, including "group_id".
        fragment.setArguments(getIntent().getExtras());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.group_manager_base, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        // 退出群组详情页面时关闭截图防护
        if (protectedGroupId != null) {
            // Also runs for an empty group id, although enable was skipped in that case.
            ScreenshotProtectionManager.getInstance().disableProtection(this);
        }
        super.onDestroy();
    }
}
