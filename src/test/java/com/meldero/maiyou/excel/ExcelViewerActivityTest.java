package com.meldero.maiyou.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.core.StringIds;
import app.core.ViewIds;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** The Excel viewer: an .xls opened from a file path, its load errors, and the save action. */
@RunWith(RobolectricTestRunner.class)
public class ExcelViewerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File xls(String name) throws Exception {
        File file = folder.newFile(name);
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet("Sales", 0);
        sheet.addCell(new Label(0, 0, "Name"));
        sheet.addCell(new Label(1, 1, "Anna"));
        workbook.write();
        workbook.close();
        return file;
    }

    private static ExcelViewerActivity open(String path, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelViewerActivity.class)
                .putExtra("file_path", path).putExtra("file_name", name);
        return Robolectric.buildActivity(ExcelViewerActivity.class, intent).setup().get();
    }

    @Test
    public void anXlsFileIsReadAndItsSheetShown() throws Exception {
        ExcelViewerActivity activity = open(xls("report.xls").getPath(), "report.xls");
        LocalApi.await(() -> activity.viewPager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.errorText.getVisibility());
        assertEquals(1, activity.tabLayout.getTabCount());
        assertEquals("Sales", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals(1, activity.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void aFileWithoutExcelNameIsReadUnderTheShownName() throws Exception {
        File file = xls("download");
        ExcelViewerActivity activity = open(file.getPath(), "report.xls");
        LocalApi.await(() -> activity.viewPager.getVisibility() == View.VISIBLE);
        assertTrue(new File(file.getParent(), "download.xls").exists());
    }

    @Test
    public void loadErrorsAreShownInsteadOfTheSheet() throws Exception {
        ExcelViewerActivity missing = open(new File(folder.getRoot(), "gone.xls").getPath(), "gone.xls");
        LocalApi.await(() -> missing.errorText.getVisibility() == View.VISIBLE);
        assertEquals("File not found", missing.errorText.getText().toString());

        ExcelViewerActivity empty = open(folder.newFile("empty.xls").getPath(), "empty.xls");
        LocalApi.await(() -> empty.errorText.getVisibility() == View.VISIBLE);
        assertEquals("File is empty (0 bytes)", empty.errorText.getText().toString());

        ExcelViewerActivity text = open(xls("notes.txt").getPath(), "notes.txt");
        LocalApi.await(() -> text.errorText.getVisibility() == View.VISIBLE);
        assertEquals("Invalid file extension: notes.txt", text.errorText.getText().toString());

        ExcelViewerActivity noPath = open(null, "x.xls");
        assertEquals("File path is null", noPath.errorText.getText().toString());
        assertEquals(View.GONE, noPath.progressBar.getVisibility());
    }

    @Test
    public void savingAsksForADocumentNamedAfterTheFile() throws Exception {
        ExcelViewerActivity activity = open(xls("report.xls").getPath(), "report.xls");
        activity.menuMoreButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(ViewIds.action_save).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        Intent create = started.intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("application/vnd.ms-excel", create.getType());
        assertEquals("report.xls", create.getStringExtra(Intent.EXTRA_TITLE));

        Uri chosen = Uri.parse("content://documents/report.xls");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(chosen, written);
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(chosen));
        LocalApi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(StringIds.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(new File(activity.filePath).length(), written.size());
    }
}
