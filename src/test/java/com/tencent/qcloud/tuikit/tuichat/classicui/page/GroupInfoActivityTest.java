/*
 * Checks that the group info page shows the group's name and blocks screenshots of its window
 * until the group's custom info allows them for everyone. The test creates a group and opens the
 * page, then checks the name and the lock. It then writes a new privacy_setting value through the
 * IM group manager and asks the screenshot protection manager to reload it. After that, the secure
 * flag must clear.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kit's group info page: the group's profile shown under the group's screenshot protection. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {
    @Test
    public void theGroupIsShownLockedUntilItsSettingAllowsScreenshots() throws Exception {
        Im.ownerWithGroup("owner", "gi-g1", "bob");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("group_id", "gi-g1").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GroupInfoActivity activity = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
        // Running the main looper's queued tasks lets the page's posted work finish before the
        // name and the window flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gi-g1", ((TextView) activity.findViewById(R.id.group_name)).getText().toString());
        // A nonzero masked result means FLAG_SECURE is set on the window, so screenshots are
        // blocked at this point.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID("gi-g1");
        info.setCustomInfo(Collections.singletonMap("privacy_setting",
                "{\"screenshotPermission\":\"all\"}".getBytes(StandardCharsets.UTF_8)));
        // A one-element array is a flag the anonymous callback can set, because inner classes can
        // only capture effectively final locals.
        boolean[] done = new boolean[1];
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        LocalApi.await(() -> done[0]);
        // The manager is told to reload this group's setting, and the wait then polls until the
        // window's secure flag has gone.
        ScreenshotProtectionManager.getInstance().refreshPrivacySetting("gi-g1", null);
        LocalApi.await(() -> (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == 0);
    }
}
