/*
 * Uploads stored Java leak reports in the background. A caller queues work through
 * Companion.enqueueReport with a session id and a send-old flag. onHandleWork then takes the
 * regular files in the leak report directory, parses each one as JSON into a ReportData and passes
 * it to the monitor's Reporter. When the send-old flag is set, the file whose base name equals the
 * session id is skipped. onReportSent deletes a file once its report succeeds, and a file whose
 * JSON cannot be parsed is deleted at once.
 */
package com.aliyun.emas.apm.mem.monitor.javaleak.send;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.aliyun.emas.apm.mem.monitor.FileStore;
import com.aliyun.emas.apm.mem.monitor.MemMonitorManager;
import com.aliyun.emas.apm.report.AppInfo;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.Sdk;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.ArrayConversions;
import app.core.DefaultMarker;
import app.core.DispatchTask;
import app.core.FileUtilsKt;
import app.core.Preconditions;
import app.core.UnitValue;

import org.json.JSONException;
import org.json.JSONObject;

public final class JavaLeakService extends JobIntentService {
    public static final Companion Companion = new Companion(null);

    private static final String EXTRA_SESSION_ID = "extra_sessionId";
    
    private static final String EXTRA_SEND_OLD = "extra_send_old";

    public static final class Companion {
        public Companion(DefaultMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Fills in Kotlin-style default arguments from the bit mask: bit 2 sets the session id to
         * an empty string and bit 4 sets send-old to false. For example, mask 6 calls
         * enqueueReport(context, "", false). The trailing Object is ignored.
         */
        public static void enqueueReport$default(Companion companion, Context context, String str, boolean z, int i, Object obj) {
            if ((i & 2) != 0) {
                str = "";
            }
            if ((i & 4) != 0) {
                z = false;
            }
            companion.enqueueReport(context, str, z);
        }

        public final void enqueueReport(Context context, String str, boolean z) {
            Preconditions.checkNotNullParameter(context, "context");
            Preconditions.checkNotNullParameter(str, "sessionId");
            Intent setAction = new Intent(context, JavaLeakService.class)
                    .putExtra(EXTRA_SESSION_ID, str)
                    .putExtra(EXTRA_SEND_OLD, z);
            // JobIntentService requires the same job id for all work queued for one service class,
            // so every call passes the same fixed id.
            JobIntentService.enqueueWork(context, JavaLeakService.class, 6191610, setAction);
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        List arrayList;
        Preconditions.checkNotNullParameter(intent, "intent");
        Context applicationContext = getApplicationContext();
        File javaLeakReportDir = new FileStore(applicationContext).getJavaLeakReportDir();
        Preconditions.checkNotNullExpressionValue(javaLeakReportDir, "fileStore.javaLeakReportDir");
        
        boolean booleanExtra = intent.getBooleanExtra(EXTRA_SEND_OLD, false);
        String stringExtra = intent.getStringExtra(EXTRA_SESSION_ID);
        // listFiles returns null when the directory is missing or unreadable; the list then stays
        // null and nothing is sent.
        File[] listFiles = javaLeakReportDir.listFiles();
        if (listFiles != null) {
            ArrayList arrayList2 = new ArrayList();
            for (File file : listFiles) {
                if (file.isFile()) {
                    arrayList2.add(file);
                }
            }
            arrayList = new ArrayList();
            for (Object next : arrayList2) {
                File file2 = (File) next;
                // When sending old reports, skip the one belonging to the given session.
                if (booleanExtra) {
                    Preconditions.checkNotNullExpressionValue(file2, "it");
                    // The match uses the base name, so "abc.json" is skipped for session "abc".
                    // When send-old is false, every file is kept, including the current session's.
                    if (Preconditions.areEqual(FileUtilsKt.getNameWithoutExtension(file2), stringExtra)) {
                        continue;
                    }
                }
                arrayList.add(next);
            }
        } else {
            arrayList = null;
        }

        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                File file3 = (File) it.next();
                // Only JSONException is caught here: malformed text or a missing required key
                // deletes the file, so it is not retried on later runs.
                try {
                    Preconditions.checkNotNullExpressionValue(file3, "file");
                    String readFileToString = ArrayConversions.readFileToString(file3);
                    JSONObject jSONObject = new JSONObject(readFileToString);
                    JSONObject jSONObject2 = jSONObject.getJSONObject("payload");
                    long j = jSONObject.getLong("eventTime");
                    double d = jSONObject.getDouble("sampleRate");
                    JSONObject jSONObject3 = jSONObject.getJSONObject("sdk");
                    JSONObject jSONObject4 = jSONObject.getJSONObject("app");
                    // launchTime is optional and falls back to eventTime, so a report without it
                    // uses the event time for both.
                    Long valueOf = jSONObject.has("launchTime") ? Long.valueOf(jSONObject.optLong("launchTime")) : Long.valueOf(j);
                    Reporter reporter = MemMonitorManager.getInstance().getReporter();
                    String extension = FileUtilsKt.getExtension(file3);
                    Preconditions.checkNotNullExpressionValue(jSONObject2, "payload");
                    Sdk.Companion companion = Sdk.Companion;
                    Preconditions.checkNotNullExpressionValue(jSONObject3, "sdkJson");
                    Sdk fromJson = companion.fromJson(jSONObject3);
                    AppInfo.Companion companion2 = AppInfo.Companion;
                    Preconditions.checkNotNullExpressionValue(jSONObject4, "appJson");
                    // The file itself, its extension and its base name go into ReportData, which
                    // lets the completion callback find the file to delete.
                    Task<ReportData> report = reporter.report(new ReportData(extension, j, valueOf, jSONObject2, fromJson, companion2.fromJson(jSONObject4), (float) d, FileUtilsKt.getNameWithoutExtension(file3), file3, null, null, false, 3584, null));
                    // The report completes asynchronously, so the loop moves on to the next file
                    // without waiting.
                    report.continueWith(new DispatchTask(9));
                } catch (JSONException unused) {
                    file3.delete();
                }
            }
        }
    }

    /**
     * Runs after a report task ends and deletes the backing file only when the result reports
     * success; a failed report leaves the file to be sent on a later run. With the Tasks API,
     * getResult throws if the task itself failed.
     */
    private static final UnitValue onReportSent(Task<ReportData> task) {
        Preconditions.checkNotNullParameter(task, "it");
        if (((ReportData) task.getResult()).getSuccess()) {
            File file = ((ReportData) task.getResult()).getFile();
            if (file != null) {
                file.delete();
            }
        }
        return UnitValue.instance;
    }

    /**
     * Static bridge to the private onReportSent.
     */
    public static UnitValue handleReportResult(Task task) {
        return onReportSent(task);
    }
}
