package com.aliyun.emas.apm.crash.internal.lag;

import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.crash.internal.Logger;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.Sdk;

import org.json.JSONException;

/**
 * Reports each caught lag as a "lag" event of the session.
 */
public final class CrashAnalysisLagHandler {
    private final Reporter reporter;
    private final StartupTime startupTime;
    private final String sessionId;

    public CrashAnalysisLagHandler(Reporter reporter, StartupTime startupTime, String sessionId) {
        this.reporter = reporter;
        this.startupTime = startupTime;
        this.sessionId = sessionId;
    }

    public void onLagCaught(LagInfo lagInfo) {
        try {
            reporter.report(new ReportData("lag", System.currentTimeMillis(), startupTime.getEpochMillis(),
                    lagInfo.toJson(), new Sdk("1.7.0", "crash"), null, lagInfo.getSampleRate(), sessionId, null,
                    null, null, false));
        } catch (JSONException e) {
            Logger.getLogger().w("build lag report failed", e);
        }
    }
}
