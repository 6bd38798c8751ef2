/*
 * A Runnable that switches on a fixed integer task id and runs one of many small deferred actions,
 * casting the stored target and argument to the types that case expects. The cases cover several
 * jobs: running a task with a completion hook, stamping or clearing view tags, and forwarding a
 * value to a consumer, handler or list. Others finish a scheduled job, turn a barcode scan into a
 * result Intent, and show or hide watermarks once a privacy setting arrives. The rest report image
 * and upload failures, copy a local file to a chosen Uri, and broadcast a group switch. The id,
 * target and argument are set once in the constructor, and a mismatched pair fails with
 * ClassCastException only when run() is called.
 */
package app.core;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.aliyun.emas.apm.crash.lag.LagMonitor;
import com.aliyun.emas.apm.crash.lag.LagRule;
import com.aliyun.emas.apm.crash.internal.lag.CrashAnalysisLagHandler;
import com.aliyun.emas.apm.events.Event;
import com.aliyun.emas.apm.events.EventHandler;
import com.aliyun.emas.apm.inject.Deferred;
import com.aliyun.emas.apm.inject.Provider;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.meldero.maiyou.chat.CustomGroupInfoActivity;
import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.meldero.maiyou.excel.ExcelViewerActivity;
import com.meldero.maiyou.file.FilePreviewActivity;
import com.meldero.maiyou.image.FileImageViewerActivity;
import com.meldero.maiyou.main.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class TaskRunner implements Runnable {
    /**
     * Chooses the case in run(). Any value without its own case, such as 4, 5 or anything above
     * 28, goes to the default branch.
     */
    public final int taskId;
    /**
     * The object the chosen case acts on. Its required type depends on taskId: for example a
     * LagMonitor for 12 and 13, or a JobInfoSchedulerService for 14.
     */
    public final Object target;
    /**
     * The value handed to the target. Only case 16 tolerates a null argument, because it checks
     * its privacy setting before use.
     */
    public final Object argument;

    /**
     * Takes target before taskId and performs no checks, so a wrong type or a null shows up only
     * when run() executes.
     */
    public TaskRunner(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                LocaleStore localeStore = (LocaleStore) (target);
                Runnable runnable = (Runnable) (argument);
                // getClass() throws NullPointerException on a null target before the runnable
                // runs, so a missing store is never skipped silently.
                localeStore.getClass();
                // onTaskFinished runs in finally, so the store is notified even when the runnable
                // throws, and the exception still propagates to the caller.
                try {
                    runnable.run();
                    return;
                } finally {
                    localeStore.onTaskFinished();
                }
            case 1:
                ViewTagStamper stateManager = (ViewTagStamper) (target);
                View[] views = (View[]) (argument);
                // A key of -1 turns this step off. Otherwise every view gets the current
                // System.nanoTime() stored under timeTagKey.
                if (stateManager.timeTagKey != -1) {
                    for (final View view : views) {
                        view.setTag(stateManager.timeTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                // Runs after the timestamping, so if both keys were the same id, the timestamp
                // just written would be cleared again.
                if (stateManager.clearTagKey != -1) {
                    for (final View view : views) {
                        view.setTag(stateManager.clearTagKey, null);
                    }
                }
                return;
            case 2:
                ((CurveFit) (target)).onTypefaceApplied((Typeface) (argument));
                return;
            case 3:
                // Looks up a method named b that takes one FragmentStateChange parameter on the
                // target's runtime class, and calls it through HiddenCalls with the argument.
                HiddenCalls.call(target.getClass(), target, "b", new Class<?>[]{FragmentStateChange.class}, argument);
                return;
            case 6:
                FragmentSupport fragmentSupport = (FragmentSupport) (argument);
                ConfigRegistry fragmentStrictMode = FragmentStrictMode.DEFAULT_POLICY;
                // The argument is thrown, so run() never returns normally for id 6, and
                // FragmentSupport must be a Throwable type.
                throw fragmentSupport;
            case 7:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) (target);
                Context context = (Context) (argument);
                profileInstallerInitializer.getClass();
                // From API 28 the main-looper handler is created async through HandlerCompat.
                // Earlier versions use a plain Handler on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the random jitter is 0 to 999 ms, and the install
                // task is posted between 5000 and 5999 ms later.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ProfileInstallTask(context, 0), delay + 5000);
                return;
            case 8:
                ((LayoutInfoRelay) (target)).consumer.accept((LayoutStateInfo) (argument));
                return;
            case 9:
                ((Deferred.DeferredHandler) (target)).handle((Provider) (argument));
                return;
            case 10:
                ((List) (target)).add((Provider) (argument));
                return;
            case 11:
                ((EventHandler) ((Map.Entry) (target)).getKey()).handle((Event) (argument));
                return;
            case 12:
                ((LagMonitor) (target)).setLagHandler((CrashAnalysisLagHandler) (argument));
                return;
            case 13:
                ((LagMonitor) (target)).setLagRule((LagRule) (argument));
                return;
            case 14:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) (target);
                JobParameters jobParameters = (JobParameters) (argument);
                // Passing false tells JobScheduler that this job is done and needs no
                // rescheduling.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 15:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) (target);
                NamedPair pair = (NamedPair) (argument);
                // The scan session is reached through the dispatcher's own target field. Its
                // returnImagePath flag and its activity control the rest of this case.
                ScanSession session = (ScanSession) callbackDispatcher.target;
                boolean returnImage = session.returnImagePath;
                Activity activity = session.activity;
                String imagePath = null;
                // The frame is saved only when the session asks for an image. Otherwise imagePath
                // stays null and the intent gets no SCAN_RESULT_IMAGE_PATH extra.
                if (returnImage) {
                    SourceFrame sourceFrame = pair.second;
                    FrameBuffer frameBuffer = sourceFrame.buffer;
                    int width = frameBuffer.width;
                    int height = frameBuffer.height;
                    Rect rect = new Rect(0, 0, width, height);
                    // Wraps the raw frame bytes as a YuvImage in the frame's own format, then
                    // compresses the full width-by-height rect to JPEG at quality 90.
                    YuvImage yuvImage = new YuvImage(frameBuffer.data, sourceFrame.imageFormat, width, height, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] jpegBytes = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // An inSampleSize of 2 halves each side while decoding, so a 1920x1080 frame
                    // becomes a 960x540 bitmap.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                    int rotation = sourceFrame.rotation;
                    // Rotation is applied only when it is nonzero. For 90 degrees, a 960x540
                    // bitmap is replaced by a new 540x960 one.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    try {
                        // Writes the bitmap at JPEG quality 100 to a new temp file in the
                        // activity's cache dir. If an IOException occurs, imagePath stays null and
                        // the result carries no image path.
                        File tempFile = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = tempFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.toString();
                    }
                }
                String resultImagePath = imagePath;
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                // The scan text and format name are always set. The extras below are optional.
                intent.putExtra("SCAN_RESULT", pair.first.text);
                ScanResult scanResult = pair.first;
                intent.putExtra("SCAN_RESULT_FORMAT", scanResult.format.toString());
                byte[] rawBytes = scanResult.rawBytes;
                // Raw bytes are attached only when they exist and are non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map metadata = scanResult.metadata;
                // Each metadata extra is added only when its key is present or maps to a non-null
                // value. Without metadata, only the text, format and optional bytes and image path
                // are sent.
                if (metadata != null) {
                    ResultMetadataKey extensionKey = ResultMetadataKey.UPC_EAN_EXTENSION;
                    if (metadata.containsKey(extensionKey)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extensionKey).toString());
                    }
                    Number number = (Number) metadata.get(ResultMetadataKey.ORIENTATION);
                    if (number != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
                    }
                    String errorCorrectionLevel = (String) metadata.get(ResultMetadataKey.ERROR_CORRECTION_LEVEL);
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    Iterable<byte[]> byteSegments = (Iterable) metadata.get(ResultMetadataKey.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        int segmentIndex = 0;
                        // Each segment gets its own numbered extra, so two segments become
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        for (byte[] segment : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
                            segmentIndex++;
                        }
                    }
                }
                if (resultImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", resultImagePath);
                }
                // -1 equals Activity.RESULT_OK. The result is set before closeScan() is called on
                // the session.
                activity.setResult(-1, intent);
                session.closeScan();
                return;
            case 16:
                PrivacySettingCallback groupCallback = (PrivacySettingCallback) (target);
                PrivacySetting privacySetting = (PrivacySetting) (argument);
                CustomGroupInfoActivity customGroupInfoActivity = (CustomGroupInfoActivity) groupCallback.activity;
                // Nothing happens if the activity has no watermark view.
                if (customGroupInfoActivity.watermarkView == null) {
                    return;
                }
                // A null setting, or one with the watermark off, hides the view. When the
                // watermark is on, the current user's member info in the group is requested with a
                // MultiTask built from code 13 and that user id as the callback.
                if (privacySetting != null && privacySetting.isWatermarkEnabled()) {
                    // Without a group id, the enabled case returns early and leaves the view's
                    // visibility unchanged.
                    if (customGroupInfoActivity.groupId != null && customGroupInfoActivity.watermarkView != null) {
                        String userId = TUILogin.getUserId();
                        V2TIMManager.getGroupManager().getGroupMembersInfo(customGroupInfoActivity.groupId, Collections.singletonList(userId), new MultiTask(customGroupInfoActivity, 13, userId));
                        return;
                    }
                    return;
                }
                customGroupInfoActivity.watermarkView.setVisibility(View.GONE);
                return;
            case 17:
                MultiTask multiTask = (MultiTask) (target);
                String watermarkText = (String) (argument);
                WatermarkView watermarkView = ((CustomGroupInfoActivity) multiTask.owner).watermarkView;
                if (watermarkView != null) {
                    // Sets the watermark from the argument, the login nickname and an empty
                    // string. It then shows the view, brings it in front of its siblings and
                    // forces a redraw.
                    watermarkView.setWatermarkInfo(watermarkText, TUILogin.getNickName(), "");
                    ((CustomGroupInfoActivity) multiTask.owner).watermarkView.setVisibility(View.VISIBLE);
                    ((CustomGroupInfoActivity) multiTask.owner).watermarkView.bringToFront();
                    ((CustomGroupInfoActivity) multiTask.owner).watermarkView.invalidate();
                    return;
                }
                return;
            case 18:
                CustomGroupInfoFragment customGroupInfoFragment = (CustomGroupInfoFragment) (target);
                Exception processError = (Exception) (argument);
                int groupFragmentDefault = CustomGroupInfoFragment.defaultValue;
                // The progress dialog is dismissed first, so it closes even when the fragment has
                // no context left for the toast.
                customGroupInfoFragment.dismissProgressDialog();
                // Logs the exception message after a fixed prefix. A short toast follows only if
                // getContext() is non-null.
                Logger2.e("CustomGroupInfoFragment", "\u56fe\u7247\u5904\u7406\u5931\u8d25: " + processError.getMessage());
                Context context2 = customGroupInfoFragment.getContext();
                if (context2 != null) {
                    Toast.makeText(context2, "\u56fe\u7247\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u56fe\u7247", 0).show();
                    return;
                }
                return;
            case 19:
                CustomGroupInfoFragment customGroupInfoFragment2 = (CustomGroupInfoFragment) (target);
                Runnable runnable2 = (Runnable) (argument);
                int groupFragmentDefault2 = CustomGroupInfoFragment.defaultValue;
                Activity activity2 = customGroupInfoFragment2.getActivity();
                // The runnable runs only while the fragment is added, has a context, and its
                // activity exists and is not finishing. Otherwise it is dropped without notice.
                if (customGroupInfoFragment2.isAdded() && customGroupInfoFragment2.getContext() != null && activity2 != null && !activity2.isFinishing()) {
                    runnable2.run();
                    return;
                }
                return;
            case 20:
                MultiTask multiTask2 = (MultiTask) (target);
                String errorMessage = (String) (argument);
                CustomGroupInfoFragment customGroupInfoFragment3 = (CustomGroupInfoFragment) multiTask2.owner;
                int groupFragmentDefault3 = CustomGroupInfoFragment.defaultValue;
                // Same pattern as case 18 with the owner fragment: dismiss the dialog, then log
                // the error string after a fixed prefix. The toast repeats that error string and
                // is shown only when a context exists.
                customGroupInfoFragment3.dismissProgressDialog();
                Logger2.e("CustomGroupInfoFragment", "\u83b7\u53d6\u4e0a\u4f20\u7b7e\u540d\u5931\u8d25: " + errorMessage);
                Context context3 = ((CustomGroupInfoFragment) multiTask2.owner).getContext();
                if (context3 != null) {
                    Toast.makeText(context3, "\u83b7\u53d6\u4e0a\u4f20\u7b7e\u540d\u5931\u8d25: " + errorMessage, 0).show();
                    return;
                }
                return;
            case 21:
                ExcelViewerActivity excelViewerActivity = (ExcelViewerActivity) (target);
                Uri uri = (Uri) (argument);
                int excelZeroCode = ExcelViewerActivity.ZERO_CODE;
                excelViewerActivity.getClass();
                FileInputStream fileInputStream = null;
                OutputStream outputStream = null;
                try {
                    File excelFile = new File(excelViewerActivity.filePath);
                    // A missing source file posts ExcelSaveTask code 1 to the UI thread and
                    // returns. The finally block still runs, but both streams are still null.
                    if (!excelFile.exists()) {
                        excelViewerActivity.runOnUiThread(new ExcelSaveTask(excelViewerActivity, 1));
                        return;
                    }
                    fileInputStream = new FileInputStream(excelFile);
                    // Opens the destination Uri through the ContentResolver. If it returns null,
                    // nothing is copied, yet code 2 is still posted afterwards.
                    outputStream = excelViewerActivity.getContentResolver().openOutputStream(uri);
                    if (outputStream != null) {
                        byte[] buffer = new byte[8192];
                        while (true) {
                            // Copies in 8192-byte chunks until read returns -1 at end of file. A
                            // 20,000-byte file takes reads of 8192, 8192 and 3616 bytes.
                            int read = fileInputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.flush();
                    }
                    // Code 2 is posted only after the copy and flush finish without an exception.
                    excelViewerActivity.runOnUiThread(new ExcelSaveTask(excelViewerActivity, 2));
                } catch (Exception e) {
                    // Any failure, including failing to open either stream, posts ExcelSaveTask
                    // code 3 to the UI thread instead.
                    excelViewerActivity.runOnUiThread(new ExcelSaveTask(excelViewerActivity, 3));
                } finally {
                    // Each stream is closed in its own try block and close errors are ignored, so
                    // a failure closing the input still lets the output close.
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                return;
            case 22:
                ExcelViewerActivity excelViewerActivity2 = (ExcelViewerActivity) (target);
                Exception readError = (Exception) (argument);
                int excelZeroCode2 = ExcelViewerActivity.ZERO_CODE;
                excelViewerActivity2.getClass();
                // Shows the fixed prefix followed by the exception's message, which may be the
                // text null if the exception has no message.
                excelViewerActivity2.showError("Error reading Excel file: " + readError.getMessage());
                return;
            case 23:
                ExcelWatermarkCallback excelWatermarkCallback = (ExcelWatermarkCallback) (target);
                PrivacySetting privacySetting2 = (PrivacySetting) (argument);
                ExcelViewerActivity excelViewerActivity3 = excelWatermarkCallback.activity;
                // Returns without changing anything if the viewer has no watermark view.
                if (excelViewerActivity3.watermarkView == null) {
                    return;
                }
                // When the watermark is on and a non-empty login user exists, that user's member
                // info in the activity's group is requested with a MultiTask built from code 15. A
                // null or empty login user only logs a warning and leaves the view as it was.
                if (privacySetting2.isWatermarkEnabled()) {
                    TUIChatLog.i("ExcelViewerActivity", "checkAndShowWatermark: showing watermark");
                    String loginUser = TUILogin.getLoginUser();
                    if (loginUser != null && !loginUser.isEmpty()) {
                        TUIChatLog.i("ExcelViewerActivity", "loadUserInfoAndShowWatermark: loading user info for " + loginUser);
                        V2TIMManager.getGroupManager().getGroupMembersInfo(excelViewerActivity3.groupId, Collections.singletonList(loginUser), new MultiTask(excelViewerActivity3, 15, loginUser));
                        return;
                    }
                    TUIChatLog.w("ExcelViewerActivity", "loadUserInfoAndShowWatermark: userId is empty");
                    return;
                }
                TUIChatLog.i("ExcelViewerActivity", "checkAndShowWatermark: hiding watermark");
                // The watermark is hidden only when the setting reports it disabled.
                excelViewerActivity3.watermarkView.setVisibility(View.GONE);
                return;
            case 24:
                MultiTask multiTask3 = (MultiTask) (target);
                String excelWatermarkText = (String) (argument);
                WatermarkView watermarkView2 = ((ExcelViewerActivity) multiTask3.owner).watermarkView;
                if (watermarkView2 != null) {
                    // Uses the argument as the only non-empty watermark field and shows the view.
                    // Unlike case 17, it does not bring the view forward or invalidate it.
                    watermarkView2.setWatermarkInfo(excelWatermarkText, "", "");
                    ((ExcelViewerActivity) multiTask3.owner).watermarkView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 25:
                FilePreviewActivity filePreviewActivity = (FilePreviewActivity) (target);
                Uri uri2 = (Uri) (argument);
                filePreviewActivity.getClass();
                // try-with-resources closes both streams even on failure. A null output stream
                // skips the copy but still posts FilePreviewRunnable code 1, while any exception
                // posts code 2.
                try (FileInputStream previewInput = new FileInputStream(filePreviewActivity.filePath);
                     OutputStream previewOutput = filePreviewActivity.getContentResolver().openOutputStream(uri2)) {
                    if (previewOutput != null) {
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = previewInput.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            previewOutput.write(buffer, 0, read);
                        }
                        previewOutput.flush();
                    }
                    filePreviewActivity.runOnUiThread(new FilePreviewRunnable(filePreviewActivity, 1));
                } catch (Exception e) {
                    filePreviewActivity.runOnUiThread(new FilePreviewRunnable(filePreviewActivity, 2));
                }
                return;
            case 26:
                FilePreviewActivity filePreviewActivity2 = (FilePreviewActivity) (target);
                String savedPath = (String) (argument);
                filePreviewActivity2.getClass();
                // A long toast built from the file_saved_to string resource, with the saved path
                // as its format argument.
                Toast.makeText(filePreviewActivity2, filePreviewActivity2.getString(StringIds.file_saved_to, savedPath), 1).show();
                return;
            case 27:
                PrivacyCallback imageCallback = (PrivacyCallback) (target);
                PrivacySetting privacySetting3 = (PrivacySetting) (argument);
                FileImageViewerActivity fileImageViewerActivity = imageCallback.activity;
                if (fileImageViewerActivity.watermarkView == null) {
                    return;
                }
                // Same flow as case 23, but for the image viewer, with MultiTask code 16 used for
                // the member lookup.
                if (privacySetting3.isWatermarkEnabled()) {
                    TUIChatLog.i("FileImageViewerActivity", "checkAndShowWatermark: showing watermark");
                    String loginUser2 = TUILogin.getLoginUser();
                    if (loginUser2 != null && !loginUser2.isEmpty()) {
                        TUIChatLog.i("FileImageViewerActivity", "loadUserInfoAndShowWatermark: loading user info for " + loginUser2);
                        V2TIMManager.getGroupManager().getGroupMembersInfo(fileImageViewerActivity.groupId, Collections.singletonList(loginUser2), new MultiTask(fileImageViewerActivity, 16, loginUser2));
                        return;
                    }
                    TUIChatLog.w("FileImageViewerActivity", "loadUserInfoAndShowWatermark: userId is empty");
                    return;
                }
                TUIChatLog.i("FileImageViewerActivity", "checkAndShowWatermark: hiding watermark");
                fileImageViewerActivity.watermarkView.setVisibility(View.GONE);
                return;
            case 28:
                MultiTask multiTask4 = (MultiTask) (target);
                String imageWatermarkText = (String) (argument);
                WatermarkView watermarkView3 = ((FileImageViewerActivity) multiTask4.owner).watermarkView;
                if (watermarkView3 != null) {
                    // As in case 24, only the first watermark field is set from the argument, and
                    // the view is made visible without being raised.
                    watermarkView3.setWatermarkInfo(imageWatermarkText, "", "");
                    ((FileImageViewerActivity) multiTask4.owner).watermarkView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                // Every id without its own case lands here, so the target must be a MainActivity
                // and the argument a group id string.
                MainActivity mainActivity = (MainActivity) (target);
                String groupId = (String) (argument);
                mainActivity.getClass();
                // Sends an action_switch_workbench_group intent with the group id under
                // extra_group_id through LocalBroadcast, scoped to this activity's context.
                Intent intent2 = new Intent("action_switch_workbench_group");
                intent2.putExtra("extra_group_id", groupId);
                LocalBroadcast.getInstance(mainActivity).sendBroadcast(intent2);
                return;
        }
    }
}
