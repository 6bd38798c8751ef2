package com.aliyun.emas.apm.crash.lag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.aliyun.emas.apm.ReportClient;
import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.crash.internal.lag.CrashAnalysisLagHandler;
import com.aliyun.emas.apm.report.ReportData;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The lag monitor, as the main looper's message printer: a message running past the rule's
 * threshold is reported as a "lag" with the main thread's sampled stacks; a quick one is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LagMonitorTest {
    private final StackDumper dumper = new StackDumper(100);
    private final ReportClient reports = new ReportClient(Executors.newSingleThreadExecutor());

    private LagMonitor monitor() {
        LagMonitor monitor = new LagMonitor(dumper);
        LagRule rule = new LagRule(1000);
        rule.setSampleRate(1.0);
        monitor.setLagRule(rule);
        monitor.setLagHandler(new CrashAnalysisLagHandler(reports, StartupTime.now(), "session"));
        ShadowLooper.idleMainLooper();
        return monitor;
    }

    private void runSlowMessage(long millis) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        long end = System.currentTimeMillis() + 5000;
        while (dumper.getDumpedStacks().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    private List<ReportData> awaitReports(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (reports.getKept().size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
        return reports.getKept();
    }

    @Test
    public void aSlowMessageIsReportedWithItsStackAndAQuickOneIsNot() throws Exception {
        LagMonitor monitor = monitor();
        monitor.println(">>>>> Dispatching quick");
        SystemClock.sleep(200);
        monitor.println("<<<<< Finished quick");
        monitor.println(">>>>> Dispatching slow");
        runSlowMessage(3000);
        monitor.println("<<<<< Finished slow");

        List<ReportData> kept = awaitReports(1);
        assertEquals(1, kept.size());
        JSONObject lag = kept.get(0).toJson();
        assertEquals("lag", lag.getString("eventType"));
        JSONObject payload = lag.getJSONObject("payload");
        assertEquals(3000, payload.getLong("cost"));
        assertEquals(1000, payload.getLong("threshold"));
        assertTrue(payload.toString(), payload.getJSONArray("stacks").toString().contains("runSlowMessage"));
    }
}
