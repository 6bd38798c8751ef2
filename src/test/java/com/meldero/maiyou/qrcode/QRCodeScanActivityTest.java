/*
 * Checks where the scanner leads after a camera scan or an album pick. Camera and image-reading
 * permissions are granted before each test so the screen can start its camera view and open the
 * gallery. scan feeds text straight into the callback the screen gave the camera view, with no
 * camera involved. pickFromAlbum taps the album button, answers the gallery intent with a
 * registered image, and lets the screen decode it. A user or group link opens the add screen with
 * the id prefilled and closes the scanner; an unknown code is refused and scanning continues.
 */
package com.meldero.maiyou.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.core.StringIds;
import app.core.ViewIds;

/** The scanner: a scanned or picked code leads to adding the user or group it names; a picture without one says so. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {
    @Before
    public void grantCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted so that the album path works whichever one the
        // running API level checks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static QRCodeScanActivity open() {
        return Robolectric.buildActivity(QRCodeScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class)).setup().get();
    }

    /** Hands the text to the callback the screen gave the camera view, as a camera decode does. */
    private static void scan(QRCodeScanActivity activity, String text) {
        // The callback is a private field of the inner barcode view, read by reflection. The
        // result carries only the text and the QR format, with no raw bytes or points.
        BarcodeCallback callback = ReflectionHelpers.getField(activity.barcodeView.getBarcodeView(), "callback");
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Test
    public void aScannedUserCodeOpensAddFriendWithTheId() {
        QRCodeScanActivity activity = open();
        scan(activity, "https://site.example?maiyou_qr=1&v=1&type=user&id=u1001");

        // A user link opens the add screen in user mode, with isGroup false, the id prefilled and
        // auto_search on, and the scanner finishes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMoreActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isGroup", true));
        assertEquals("u1001", next.getStringExtra("prefill_id"));
        assertTrue(next.getBooleanExtra("auto_search", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownCodeIsRefusedAndScanningGoesOn() {
        QRCodeScanActivity activity = open();
        scan(activity, "hello");
        // Text that is no app link shows the invalid-format toast, leaves the page open and clears
        // isDecoding, so the next scan is handled.
        assertEquals(activity.getString(StringIds.qrcode_invalid_format), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(activity.isDecoding);

        // A plain web address is handed to the system as a view intent.
        scan(activity, "https://site.example/");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Taps the album button and picks the image in the gallery that this opens. */
    private static void pickFromAlbum(QRCodeScanActivity activity, Bitmap image) {
        activity.findViewById(ViewIds.btn_select_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery is started with request code 200, which the result must carry back.
        assertEquals(200, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, so the decoded pixels match the matrix exactly.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The resolver serves these bytes for the picked URI, and the screen reads them when the
        // result arrives.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void aPickedAlbumImageOfAGroupCodeOpensJoinGroup() throws Exception {
        QRCodeScanActivity activity = open();
        // A 300 by 300 matrix encodes the group link, and each pixel is painted black or white
        // from it to form a decodable picture.
        BitMatrix matrix = new QRCodeWriter().encode(
                "https://qr-link.example?maiyou_qr=1&v=1&type=group&id=g42", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        pickFromAlbum(activity, image);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isGroup", false));
        assertEquals("g42", next.getStringExtra("prefill_id"));
    }

    @Test
    public void aPickedPictureWithoutACodeSaysNoneWasFound() throws Exception {
        // This test enters through the main screen's menu, so it needs the server's config answer
        // and a logged-in user.
        try (LocalApi api = new LocalApi().ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}")) {
            MainActivity main = MainScreen.startLoggedIn("ann").get();
            main.titleBar.getRightIcon().performClick();
            // Item 0 of the title bar's pop menu opens the scanner.
            main.popMenu.listView.performItemClick(null, 0, 0);
            QRCodeScanActivity activity = MainScreen.opened(main, QRCodeScanActivity.class);
            Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            // An all-white image holds no code, so the decoder finds nothing and the page stays
            // open for another try.
            blank.eraseColor(Color.WHITE);
            pickFromAlbum(activity, blank);
            assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
    }
}
