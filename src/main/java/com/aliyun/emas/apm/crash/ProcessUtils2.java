/*
 * Builds process descriptions for the running app by filtering the system's running-process list
 * down to entries with this app's uid. Each entry is marked as the default process when its name
 * equals the application's declared processName. getCurrentProcess looks up the calling pid in
 * that list. If the pid is absent, it falls back to a record built from the platform-reported
 * process name, with importance 0 and not marked default.
 */
package com.aliyun.emas.apm.crash;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.emas.apm.crash.internal.model.CrashAnalysisReport.Session.Event.Application.ProcessDetails;

import java.util.ArrayList;
import java.util.List;

public abstract class ProcessUtils2 {

    public static List<ProcessDetails> getRunningProcesses(Context appContext) {
        final List<ProcessDetails> results = new ArrayList<>();
        final int appUid = appContext.getApplicationInfo().uid;
        final String defaultProcess = appContext.getApplicationInfo().processName;

        try {
            final ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);

            // A missing ActivityManager is treated as an empty process list, and a null list from
            // the system returns the empty result at once.
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager != null
                    ? manager.getRunningAppProcesses() : new ArrayList<ActivityManager.RunningAppProcessInfo>();
            if (runningProcesses == null) {
                return results;
            }
            for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
                // Matching on uid keeps only processes running as this app and skips null entries.
                if (info != null && info.uid == appUid) {
                    results.add(ProcessDetails.builder()
                            .setProcessName(info.processName)
                            .setPid(info.pid)
                            .setImportance(info.importance)
                            .setDefaultProcess(TextUtils.equals(info.processName, defaultProcess))
                            .build());
                }
            }
        } catch (Throwable ignored) {
        }

        return results;
    }

    public static ProcessDetails getCurrentProcess(Context appContext) {
        final int myPid = android.os.Process.myPid();
        final List<ProcessDetails> runningProcesses = getRunningProcesses(appContext);
        for (ProcessDetails runningProcess : runningProcesses) {
            if (runningProcess.getPid() == myPid) {
                return runningProcess;
            }
        }

        // Reached when the list is empty or lacks this pid, for example after the query failed.
        final String processName = getProcessName();
        return createProcessDetails(processName, myPid);
    }

    public static ProcessDetails createProcessDetails(String processName, int pid) {
        return createProcessDetails(processName, pid, 0, false);
    }

    public static ProcessDetails createProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
        return ProcessDetails.builder()
                .setProcessName(processName)
                .setPid(pid)
                .setImportance(importance)
                .setDefaultProcess(defaultProcess)
                .build();
    }

    private static String getProcessName() {
        // API 33+ asks the process directly. API 28–32 uses the Application static. Earlier
        // versions, or a null result, fall through to an empty string, which then becomes the
        // process name in the fallback record.
        if (Build.VERSION.SDK_INT >= 33) {
            return android.os.Process.myProcessName();
        } else if (Build.VERSION.SDK_INT >= 28) {
            if (Application.getProcessName() != null) {
                return Application.getProcessName();
            }
        }

        return "";
    }
}
