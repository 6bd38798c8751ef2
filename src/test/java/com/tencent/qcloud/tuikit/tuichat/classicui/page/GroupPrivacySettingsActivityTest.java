/*
 * Tests the group privacy settings page, which stores its choices as JSON under the
 * privacy_setting key of the group's custom info on the IM service. Each test logs in an owner,
 * creates a work group and opens the page. It lets the page finish loading before touching any
 * switch. Saving is checked by reading the custom info back through the IM group manager. The row
 * labels and the page's behaviour without a group id are checked separately.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.Rows;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** A group's privacy settings are kept in the group's custom info on the IM service. */
@RunWith(RobolectricTestRunner.class)
public class GroupPrivacySettingsActivityTest {

    /**
     * Reads the group's stored setting back through the IM SDK and blocks until a callback has
     * filled the one-element array.
     */
    private static String savedSetting(String groupId) throws InterruptedException {
        String[] json = new String[1];
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId),
                new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> results) {
                        byte[] bytes = results.get(0).getGroupInfo().getCustomInfo().get("privacy_setting");
                        // A missing key gives an empty string instead of null, so the wait below
                        // still ends and callers can search the result.
                        json[0] = bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // An error becomes a text result instead of a throw, so the wait ends and
                        // the caller's assertion message shows the error code.
                        json[0] = "error " + code;
                    }
                });
        LocalApi.await(() -> json[0] != null);
        return json[0];
    }

    /** The privacy page of a new work group of this owner, once its settings have loaded. */
    private static GroupPrivacySettingsActivity openAsOwner(String owner, String groupId) throws Exception {
        // Each test passes its own owner and group id, so a group created by one test does not
        // collide with another's.
        Im.login(owner);
        Im.createGroup(V2TIMManager.GROUP_TYPE_WORK, groupId, "Hosts");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupPrivacySettingsActivity.class)
                .putExtra("group_id", groupId);
        GroupPrivacySettingsActivity activity =
                Robolectric.buildActivity(GroupPrivacySettingsActivity.class, intent).setup().get();
        // Switches are touched only after loading ends, so a tap is not overwritten by settings
        // that are still arriving.
        LocalApi.await(() -> !activity.isLoading);
        return activity;
    }

    @Test
    public void turningOnTheWatermarkSavesItToTheGroup() throws Exception {
        GroupPrivacySettingsActivity activity = openAsOwner("owner1", "gp1");

        Switch watermark = activity.findViewById(R.id.watermark_switch_bar).findViewById(R.id.btnSwitch);
        // The click flips the switch and starts the page's save; the test then waits for the save
        // toast before reading the group back.
        watermark.performClick();

        LocalApi.await(() -> "设置已保存".equals(ShadowToast.getTextOfLatestToast()));
        String saved = savedSetting("gp1");
        assertTrue(saved, saved.contains("\"watermarkEnabled\":true"));
    }

    @Test
    public void eachSettingRowShowsItsName() throws Exception {
        GroupPrivacySettingsActivity activity = openAsOwner("owner2", "gp2");
        // The rows are laid out first, because the row assertions look at the rendered view tree.
        Rows.layOut(activity);
        View root = activity.getWindow().getDecorView();
        Rows.assertShows(root, R.id.screenshot_permission_bar, "Screenshots");
        Rows.assertShows(root, R.id.forward_permission_bar, "Forward messages");
        Rows.assertShows(root, R.id.wechat_forward_permission_bar, "Forward to WeChat");
        Rows.assertShows(root, R.id.save_image_permission_bar, "Save images");
        Rows.assertShows(root, R.id.save_file_permission_bar, "Save files");
        Rows.assertShows(root, R.id.add_friend_permission_bar, "Add friends");
        Rows.assertShows(root, R.id.watermark_switch_bar, "Watermark");
    }

    @Test
    public void withoutAGroupThePageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupPrivacySettingsActivity.class);
        // With no group id in the intent, the page must finish during its setup.
        assertTrue(Robolectric.buildActivity(GroupPrivacySettingsActivity.class, intent).setup().get().isFinishing());
    }
}
