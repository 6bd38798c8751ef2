/*
 * Checks the personal QR page in two ways. Opened directly after an IM login, the page's shown id
 * and its decoded code must both name the user. Reached from the profile tab of a logged-in main
 * screen, its save button must write one image to the shared pictures store. The second test needs
 * the local server for the app config. It also waits until the page has built its bitmap before
 * saving.
 */
package com.meldero.maiyou.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.meldero.maiyou.testing.QrCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.ViewIds;

/** The user's QR code page: the code shown scans back to the link the scanner reads as this user. */
@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActivityTest {
    @Test
    public void myCodeCarriesMyUserId() throws Exception {
        QrCodes.login("u1001");
        MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQRCodeActivity.class)).setup().get();
        // The page stays open when a user is logged in.
        assertFalse(activity.isFinishing());
        assertEquals("ID: u1001", activity.userIdText.getText().toString());
        // The code holds a user link, with version 1 and the user's id.
        assertEquals("https://site.example?maiyou_qr=1&v=1&type=user&id=u1001", QrCodes.decodeShown(activity.qrImage));
    }

    @Test
    public void savePutsMyCodeInThePictures() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
            MainActivity main = MainScreen.startLoggedIn("ann").get();
            MainScreen.profileTab(main).qrCodeItem.performClick();
            MyQRCodeActivity page = MainScreen.opened(main, MyQRCodeActivity.class);
            // Save needs the bitmap, which is built after the page opens, so the test waits for
            // it.
            LocalApi.await(() -> page.qrBitmap != null);

            page.findViewById(ViewIds.btn_save).performClick();

            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // Exactly one insert, into the external images collection, stands for the saved
            // picture.
            assertEquals(1, shadowOf(page.getContentResolver()).getInsertStatements().size());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    shadowOf(page.getContentResolver()).getInsertStatements().get(0).getUri());
        }
    }
}
