/*
 * Exercises ExcelViewerActivity with spreadsheet files written into a JUnit temporary folder: .xls
 * files built with jxl and a hand-zipped minimal .xlsx. Each test opens the viewer with an intent
 * carrying file_path and file_name, then waits for either the view pager or the error text to
 * become visible. It then checks tabs, pages, rendered cell texts or error messages.
 * Alternatively, it drives the save flow: a create-document request whose result is fed back, with
 * the chosen URI's output captured in memory. collectCells walks the pager's view tree to read
 * what was rendered.
 */
package com.meldero.maiyou.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.Rows;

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
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.core.StringIds;
import app.core.ViewIds;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** The Excel viewer: an .xls opened from a file path, its load errors, and the save action. */
@RunWith(RobolectricTestRunner.class)
public class ExcelViewerActivityTest {
    /**
     * Gives each test a fresh directory that JUnit deletes afterwards, so file names can repeat
     * across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a one-sheet workbook named Sales with two text cells: Name at column 0 row 0, and
     * Anna at column 1 row 1. write then close flush it to the file.
     */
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

    /** An .xlsx whose first row holds the shared strings 0 and 1. */
    private File xlsx(String name, String sharedStrings) throws Exception {
        File file = folder.newFile(name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // ns is the SpreadsheetML main namespace attribute put on each root element.
            String ns = "xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
            // Only three entries: workbook, shared strings and one sheet. The sheet cells refer to
            // strings by index (t="s" with v 0 and 1), so sharedStrings must hold at least two si
            // items for both cells to resolve.
            String[][] entries = {
                {"xl/workbook.xml", "<workbook " + ns + "><sheets><sheet name=\"Sales\" sheetId=\"1\"/></sheets></workbook>"},
                {"xl/sharedStrings.xml", "<sst " + ns + ">" + sharedStrings + "</sst>"},
                {"xl/worksheets/sheet1.xml", "<worksheet " + ns + "><sheetData><row r=\"1\">"
                        + "<c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\" t=\"s\"><v>1</v></c></row></sheetData></worksheet>"},
            };
            // Each entry is stored as UTF-8 text under its path; try-with-resources closes the zip
            // so it is complete before the viewer reads it.
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return file;
    }

    /**
     * Depth-first walk that collects, in view-tree order, the text of every TextView with the
     * cell_text id. Other views that are not ViewGroups are skipped, and any ViewGroup is
     * descended child by child.
     */
    private static void collectCells(View view, List<String> cells) {
        if (view instanceof TextView && view.getId() == ViewIds.cell_text) {
            cells.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    /**
     * Path and shown name are passed separately; the path may be null, which the error test relies
     * on.
     */
    private static ExcelViewerActivity open(String path, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelViewerActivity.class)
                .putExtra("file_path", path).putExtra("file_name", name);
        return Robolectric.buildActivity(ExcelViewerActivity.class, intent).setup().get();
    }

    @Test
    public void anXlsFileIsReadAndItsSheetShown() throws Exception {
        ExcelViewerActivity activity = open(xls("report.xls").getPath(), "report.xls");
        // Loading runs in the background; the pager becoming visible marks success, after which
        // the progress and error views must both be gone.
        LocalApi.await(() -> activity.viewPager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.errorText.getVisibility());
        // One sheet must give one tab, titled with the sheet name, and one pager page.
        assertEquals(1, activity.tabLayout.getTabCount());
        assertEquals("Sales", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals(1, activity.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void aRichTextSharedStringIsOneCellAndLaterCellsKeepTheirText() throws Exception {
        // The first si is rich text of two runs, Bold (bold) and Plain; the second si is plain
        // Second.
        File file = xlsx("report.xlsx",
                "<si><r><rPr><b/></rPr><t>Bold</t></r><r><t>Plain</t></r></si><si><t>Second</t></si>");
        ExcelViewerActivity activity = open(file.getPath(), "report.xlsx");
        LocalApi.await(() -> activity.viewPager.getVisibility() == View.VISIBLE);
        List<String> cells = new ArrayList<>();
        // Cells only appear after layout, so up to three rounds of layout plus draining the main
        // looper are tried, stopping once any cell text is found.
        for (int pass = 0; pass < 3 && cells.isEmpty(); pass++) {
            Rows.layOut(activity);
            shadowOf(Looper.getMainLooper()).idle();
            collectCells(activity.viewPager, cells);
        }
        // The two runs must join into one cell, BoldPlain, and the next cell must still read
        // Second rather than being shifted by the run count.
        assertEquals(Arrays.asList("BoldPlain", "Second"), cells);
    }

    @Test
    public void aFileWithoutExcelNameIsReadUnderTheShownName() throws Exception {
        File file = xls("download");
        ExcelViewerActivity activity = open(file.getPath(), "report.xls");
        LocalApi.await(() -> activity.viewPager.getVisibility() == View.VISIBLE);
        // A path without an .xls name is expected to be copied beside the source as download.xls
        // before it is read.
        assertTrue(new File(file.getParent(), "download.xls").exists());

        // A later download under the same name is read, not the copy made for the earlier one.
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        // Overwrites the source with a sheet named Costs, so reading a stale copy would still show
        // Sales.
        workbook.createSheet("Costs", 0).addCell(new Label(0, 0, "Rent"));
        workbook.write();
        workbook.close();
        ExcelViewerActivity again = open(file.getPath(), "report.xls");
        LocalApi.await(() -> again.viewPager.getVisibility() == View.VISIBLE);
        assertEquals("Costs", again.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void loadErrorsAreShownInsteadOfTheSheet() throws Exception {
        // Each case opens a new viewer and waits for the error text instead of the pager; messages
        // are compared verbatim.
        ExcelViewerActivity missing = open(new File(folder.getRoot(), "gone.xls").getPath(), "gone.xls");
        LocalApi.await(() -> missing.errorText.getVisibility() == View.VISIBLE);
        assertEquals("File not found", missing.errorText.getText().toString());

        // newFile creates a zero-length file, which must give the empty-file message.
        ExcelViewerActivity empty = open(folder.newFile("empty.xls").getPath(), "empty.xls");
        LocalApi.await(() -> empty.errorText.getVisibility() == View.VISIBLE);
        assertEquals("File is empty (0 bytes)", empty.errorText.getText().toString());

        // A valid workbook under a .txt name is still refused, so the check goes by extension, not
        // content.
        ExcelViewerActivity text = open(xls("notes.txt").getPath(), "notes.txt");
        LocalApi.await(() -> text.errorText.getVisibility() == View.VISIBLE);
        assertEquals("Invalid file extension: notes.txt", text.errorText.getText().toString());

        // With a null path the error must be set during setup, with no wait, and the progress bar
        // already hidden.
        ExcelViewerActivity noPath = open(null, "x.xls");
        assertEquals("File path is null", noPath.errorText.getText().toString());
        assertEquals(View.GONE, noPath.progressBar.getVisibility());
    }

    @Test
    public void savingAsksForADocumentNamedAfterTheFile() throws Exception {
        ExcelViewerActivity activity = open(xls("report.xls").getPath(), "report.xls");
        // The more button opens a dialog; its save action starts the create-document request.
        activity.menuMoreButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(ViewIds.action_save).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        Intent create = started.intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        // The document is requested with the .xls MIME type and the shown file name as its
        // suggested title.
        assertEquals("application/vnd.ms-excel", create.getType());
        assertEquals("report.xls", create.getStringExtra(Intent.EXTRA_TITLE));

        Uri chosen = Uri.parse("content://documents/report.xls");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Writes to the chosen content URI land in the in-memory stream, so their size can be
        // compared with the source file.
        shadowOf(activity.getContentResolver()).registerOutputStream(chosen, written);
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(chosen));
        // The copy runs after the click; the first toast marks its end and must be the
        // save_success string.
        LocalApi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(StringIds.save_success), ShadowToast.getTextOfLatestToast());
        // A byte count equal to the source file's length shows the whole file was copied.
        assertEquals(new File(activity.filePath).length(), written.size());
    }
}
