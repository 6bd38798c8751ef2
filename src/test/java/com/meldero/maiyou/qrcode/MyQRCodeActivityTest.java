package com.meldero.maiyou.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.meldero.maiyou.testing.QrCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's QR code page: the code shown scans back to the link the scanner reads as this user. */
@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActivityTest {
    @Test
    public void myCodeCarriesMyUserId() throws Exception {
        QrCodes.login("u1001");
        MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQRCodeActivity.class)).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("ID: u1001", activity.userIdText.getText().toString());
        assertEquals("https://site.example?maiyou_qr=1&v=1&type=user&id=u1001", QrCodes.decodeShown(activity.qrImage));
    }
}
