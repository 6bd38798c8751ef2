/*
 * Checks FileImageViewerActivity on an 8 by 8 red PNG written to the app's files directory as
 * photo.png. FileProviderRoots.forget() runs before each test. Tests open the viewer with a path
 * and an optional group id, then click the more button and a dialog action. They inspect the
 * MediaStore insert and the written bytes, the share chooser's stream URI, toasts, finishing and
 * the more button's visibility.
 */
package com.meldero.maiyou.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.meldero.maiyou.testing.FileProviderRoots;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.core.StringIds;
import app.core.ViewIds;

/** The full-screen image viewer: save to the gallery, share, and the cases that close it. */
@RunWith(RobolectricTestRunner.class)
public class FileImageViewerActivityTest {
    @Before
    public void forgetFileProviderRoots() {
        FileProviderRoots.forget();
    }

    /**
     * The shown name is always photo.png; path and group id vary per test, and either may be null.
     */
    private static FileImageViewerActivity open(String path, String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileImageViewerActivity.class)
                .putExtra("file_path", path).putExtra("file_name", "photo.png").putExtra("group_id", groupId);
        return Robolectric.buildActivity(FileImageViewerActivity.class, intent).setup().get();
    }

    /**
     * Compresses a solid red ARGB bitmap to PNG (lossless, so the quality of 100 has no effect)
     * and returns the file's path.
     */
    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void savingPutsTheImageInTheGallery() throws Exception {
        FileImageViewerActivity activity = open(photo(), null);
        // The first row the gallery adds.
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The gallery insert is expected to return the row URI ending in 1; registering a stream
        // there captures the bytes the viewer writes.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);
        activity.moreButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.action_save).performClick();

        // There is no wait here, so saving to the gallery must complete within the click.
        assertEquals(activity.getString(StringIds.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(new File(activity.filePath).length(), gallery.size());
        // The first insert's values must carry the shown name and the PNG MIME type.
        ContentValues saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("photo.png", saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void sharingSendsTheImageThroughTheFileProvider() throws Exception {
        FileImageViewerActivity activity = open(photo(), null);
        activity.moreButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.action_share).performClick();

        // Sharing starts a chooser wrapping an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is the provider authority, the files root and the file name.
        assertEquals("content://com.meldero.maiyou.fileprovider/files/photo.png", stream.toString());
    }

    @Test
    public void aMissingFileClosesTheViewer() {
        // A path that does not exist must toast and finish the viewer during setup.
        FileImageViewerActivity activity = open("/nowhere/photo.png", null);
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A null path must also finish it.
        assertTrue(open(null, null).isFinishing());
    }

    @Test
    public void aGroupWithoutKnownSaveRightsOffersNoSaving() throws Exception {
        // With group id g-unknown, the more button that leads to save and share is hidden.
        FileImageViewerActivity activity = open(photo(), "g-unknown");
        assertEquals(View.GONE, activity.moreButton.getVisibility());
    }
}
