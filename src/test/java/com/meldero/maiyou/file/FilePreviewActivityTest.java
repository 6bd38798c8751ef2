/*
 * Checks FilePreviewActivity, opened for a small PDF-like file written into the app's files
 * directory. Extras say whether the file is downloaded and which group it came from.
 * FileProviderRoots.forget() runs before each test. Tests then click the open, save or download
 * button and inspect the started intents, content written through a registered output stream,
 * toasts, finishing and button visibility. Opening goes through a chooser around a view intent;
 * saving goes through a create-document request.
 */
package com.meldero.maiyou.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.meldero.maiyou.testing.FileProviderRoots;
import com.meldero.maiyou.testing.LocalApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.StringIds;
import app.core.ViewIds;

/** A received file's page: open with another app, save a copy, or go back to download it. */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewActivityTest {
    @Before
    public void forgetFileProviderRoots() {
        // Runs before each test so state kept by FileProviderRoots does not carry from one test to
        // the next.
        FileProviderRoots.forget();
    }

    /**
     * Writes fixed ASCII bytes so the save test can compare the copy exactly; groupId null is the
     * case where the actions stay shown.
     */
    private static FilePreviewActivity open(String name, boolean downloaded, String groupId) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), "%PDF-1.4 hello".getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilePreviewActivity.class)
                .putExtra("file_path", file.getPath()).putExtra("file_name", name)
                .putExtra("is_downloaded", downloaded).putExtra("group_id", groupId);
        return Robolectric.buildActivity(FilePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void openingOffersTheFileToAnAppForItsType() throws Exception {
        // The content URI the view intent must carry: the app's file provider authority, the files
        // root, then terms.pdf.
        Uri shared = Uri.parse("content://com.meldero.maiyou.fileprovider/files/terms.pdf");
        ResolveInfo reader = new ResolveInfo();
        reader.activityInfo = new ActivityInfo();
        reader.activityInfo.packageName = "com.example.reader";
        reader.activityInfo.name = "com.example.reader.View";
        // Registers a fake reader for a view of that URI and type, so the package manager can
        // resolve the intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "application/pdf"), reader);

        FilePreviewActivity activity = open("terms.pdf", true, null);
        assertEquals("terms.pdf", ((android.widget.TextView) activity.findViewById(ViewIds.file_name)).getText().toString());
        activity.openButton.performClick();

        // The first started activity must be a chooser, with the view intent inside its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(shared, view.getData());
        // The read-grant flag must be set so the chosen app can open the provider URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void savingCopiesTheFileToTheChosenDocument() throws Exception {
        FilePreviewActivity activity = open("terms.pdf", true, null);
        // Saving starts a create-document request titled with the file name.
        activity.saveButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, started.intent.getAction());
        assertEquals("terms.pdf", started.intent.getStringExtra(Intent.EXTRA_TITLE));

        Uri chosen = Uri.parse("content://documents/terms.pdf");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes written to the chosen URI go into the in-memory stream.
        shadowOf(activity.getContentResolver()).registerOutputStream(chosen, written);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        // The copy completes after the click; the test waits for a toast, then checks that it is
        // save_success.
        LocalApi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(StringIds.save_success), ShadowToast.getTextOfLatestToast());
        // The stream must hold exactly the bytes that open wrote.
        assertEquals("%PDF-1.4 hello", written.toString("US-ASCII"));
    }

    @Test
    public void aFileNotYetDownloadedSendsTheUserBackToTheChat() throws Exception {
        // With is_downloaded false, the open button is hidden and the download button shown.
        FilePreviewActivity activity = open("terms.pdf", false, null);
        assertEquals(View.GONE, activity.openButton.getVisibility());
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
        // Clicking download only toasts and finishes the page.
        activity.downloadButton.performClick();
        assertEquals("请返回聊天页面下载文件", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGroupWithoutKnownSaveRightsHidesEveryAction() throws Exception {
        // With group id g-unknown, for which no save rights are known, open and save are hidden
        // and the permission-denied label is shown.
        FilePreviewActivity activity = open("terms.pdf", true, "g-unknown");
        assertEquals(View.GONE, activity.openButton.getVisibility());
        assertEquals(View.GONE, activity.saveButton.getVisibility());
        assertEquals(View.VISIBLE, activity.permissionDeniedLabel.getVisibility());
    }
}
