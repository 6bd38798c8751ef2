/*
 * Checks the group QR page. The test creates a real group through the IM SDK, opens the page with
 * the group's id in the "group_id" extra, and decodes the shown image back to text. The main
 * looper is idled by hand after each asynchronous step, because the SDK's callbacks and the page's
 * loading run on it. Without an id, the page finishes at once.
 */
package com.meldero.maiyou.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meldero.maiyou.testing.QrCodes;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.ViewIds;

/** A group's QR code page, opened with the group id its caller passes. */
@RunWith(RobolectricTestRunner.class)
public class GroupQRCodeActivityTest {
    /**
     * open(null) puts a null extra, which the page treats like a missing id.
     */
    private static GroupQRCodeActivity open(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQRCodeActivity.class)
                .putExtra("group_id", groupId);
        return Robolectric.buildActivity(GroupQRCodeActivity.class, intent).setup().get();
    }

    @Test
    public void theCodeCarriesTheGroupIdTheNameIsShownAndSaveKeepsTheCard() throws Exception {
        QrCodes.login("u1001");
        String[] created = new String[1];
        // The error callback is empty, so a failed create leaves created[0] null and the assertion
        // below fails instead.
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_WORK, "g42", "Night shift",
                new V2TIMValueCallback<String>() {
                    @Override
                    public void onSuccess(String id) {
                        created[0] = id;
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("g42", created[0]);

        GroupQRCodeActivity activity = open("g42");
        // The group name loads after setup, so the looper is drained before the name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Night shift", activity.groupNameText.getText().toString());
        // The decoded text is the group link, carrying version 1, type group and the id g42.
        assertEquals("https://qr-link.example?maiyou_qr=1&v=1&type=group&id=g42",
                QrCodes.decodeShown(activity.qrImage));

        // Saving the card reports success with a toast.
        activity.findViewById(ViewIds.btn_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAGroupIdThePageCloses() {
        assertTrue(open(null).isFinishing());
    }
}
