package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /** Copies the image file into the shared Pictures collection; false when it can't. */
    public static boolean saveImageToGallery(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            TUIChatLog.e("FileUtil", "saveImageToGallery failed: " + e.getMessage());
            return false;
        }
    }
}
