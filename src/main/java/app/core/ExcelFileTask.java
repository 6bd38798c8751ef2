/*
 * Runs one of three jobs for an Excel viewer activity, chosen by type. Type 0 checks a spreadsheet
 * file step by step and reads it into the activity's pageAdapter. It does its file I/O on the
 * calling thread and reaches the UI only through runOnUiThread, as a coded ExcelSaveTask or a
 * TaskRunner. Type 1 shows a saved-to toast with filePath, and type 2 shows an invalid-extension
 * error; both touch the UI directly.
 */
package app.core;

import android.widget.Toast;

import com.meldero.maiyou.excel.ExcelViewerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 实现了 {@link Runnable} 接口，按类型执行以下任务之一：
 *   0. 校验文件存在性、大小、扩展名和文件头，必要时复制为带正确扩展名的文件，
 *      解析表格数据并在 UI 线程更新显示
 *   1. 提示文件已保存
 *   2. 提示文件扩展名无效
 */
public final class ExcelFileTask implements Runnable {

    public final int type;
    public final ExcelViewerActivity activity;
    public final String filePath;

    public ExcelFileTask(ExcelViewerActivity activity, String filePath, int type) {
        this.type = type;
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        int i = this.type;
        ExcelViewerActivity activity = this.activity;
        String mFilePath = this.filePath;
        switch (i) {
            case 0:
                try {
                    // The checks run in order and the first failure ends the job: missing file,
                    // empty file, wrong extension, then a bad .xlsx header. Each failure has its
                    // own UI task.
                    File file = new File(mFilePath);
                    if (!file.exists()) {
                        activity.runOnUiThread(new ExcelSaveTask(activity, 7));
                        return;
                    } else if (file.length() == 0L) {
                        activity.runOnUiThread(new ExcelSaveTask(activity, 8));
                        return;
                    } else {
                        String mFileName = activity.fileName;
                        // The activity's display name decides the extension when it is set;
                        // otherwise the on-disk name does. The test ignores case, so Report.XLSX
                        // passes. .xlsx needs its own check because it does not end in .xls.
                        if (mFileName == null) mFileName = file.getName();

                        // 检查文件扩展名
                        if (!mFileName.toLowerCase().endsWith(".xlsx") &&
                                !mFileName.toLowerCase().endsWith(".xls")) {
                            // The name, not the path, goes to the type 2 task, so the error text
                            // shows the name.
                            activity.runOnUiThread(new ExcelFileTask(activity, mFileName, 2));
                            return;
                        }

                        // 检查文件格式
                        try (FileInputStream fis = new FileInputStream(file)) {
                            byte[] header = new byte[4];
                            // A file shorter than 4 bytes skips the header test, and .xls files
                            // are never header-tested. Only .xlsx files must start with the two
                            // ZIP signature bytes 0x50 0x4B.
                            if (fis.read(header) >= 4) {
                                // 对于 .xlsx 文件，应该是 ZIP 格式
                                if (mFileName.toLowerCase().endsWith(".xlsx")) {
                                    boolean isValidZip =
                                            (header[0] == 0x50 && header[1] == 0x4B);

                                    if (!isValidZip) {
                                        String.format("%02X %02X %02X %02X",
                                                header[0], header[1], header[2], header[3]);
                                        activity.runOnUiThread(new ExcelSaveTask(activity, 9));
                                        return;
                                    }
                                }
                            }
                        }

                        // 检查原始文件名
                        String originalFileName = file.getName();
                        // If the on-disk name lacks an Excel extension, a copy with the display
                        // name's extension appended is read instead. Example: file "abc" shown as
                        // "report.xlsx" is read as "abc.xlsx" in the same folder. An existing file
                        // of that name is replaced by the copy.
                        boolean isXlsx = originalFileName.toLowerCase().endsWith(".xlsx") ||
                                originalFileName.toLowerCase().endsWith(".xls");
                        if (!isXlsx) {
                            File tempFile = file;
                            String newExtension = mFileName.toLowerCase().endsWith(".xlsx") ?
                                    ".xlsx" : ".xls";
                            File tempFileWithCorrectExt = new File(tempFile.getParent(), tempFile.getName() + newExtension);

                            // 复制文件，替换先前的副本
                            Files.copy(tempFile.toPath(), tempFileWithCorrectExt.toPath(),
                                    StandardCopyOption.REPLACE_EXISTING);
                            tempFileWithCorrectExt.getAbsolutePath();
                            file = tempFileWithCorrectExt;  // 使用新的临时文件
                        }


                        new MultiTaskHelper(8);
                        // pageAdapter is assigned before ExcelSaveTask 10 is posted, so that task
                        // already sees the parsed data.
                        activity.pageAdapter = MultiTaskHelper.readSpreadsheet(file);

                        activity.runOnUiThread(new ExcelSaveTask(activity, 10));
                    }
                } catch (Exception e) {
                    // Any failure in this job, including a copy or parse error, reaches the UI as
                    // a TaskRunner that carries the exception.
                    activity.runOnUiThread(new TaskRunner(activity, 22, e));
                }
                return;
            case 1:
                // Formats the string resource file_saved_to with the path. Toast needs a thread
                // with a Looper, normally the UI thread.
                Toast.makeText(activity, activity.getString(StringIds.file_saved_to, mFilePath), Toast.LENGTH_LONG).show();
                return;
            default:
                activity.showError("Invalid file extension: " + mFilePath);
                return;
        }
    }
}
