package com.meldero.maiyou.testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.qcloud.tuicore.TUILogin;

import org.robolectric.RuntimeEnvironment;

/** QR code pages' test helpers: log a user in to the IM stand-in, and read back the code a view shows. */
public final class QrCodes {
    private QrCodes() {
    }

    public static void login(String user) {
        TUILogin.login(RuntimeEnvironment.getApplication(), 1400000001, user, "sig", null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Decodes the bitmap shown in the view with zxing's own QRCodeReader. */
    public static String decodeShown(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new QRCodeReader().decode(image).getText();
    }
}
