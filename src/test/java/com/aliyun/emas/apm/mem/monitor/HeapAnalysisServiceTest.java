/*
 * Runs the java leak analysis service over a real HotSpot heap dump of the test JVM. The session
 * directory from FileStore is seeded with an internal-keys file giving a sample rate of 1.0 and a
 * started time of 5. A 48 MiB byte array is held in a static field before the dump is written. The
 * service is asked to analyse session s1 with a 40 MiB large-object threshold. Afterwards the dump
 * must be gone, and an s1.mem_alloc report must exist with event time 5 and a leak whose path ends
 * at the static field holding the array.
 */
package com.aliyun.emas.apm.mem.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.aliyun.emas.apm.mem.monitor.javaleak.analysis.HeapAnalysisService;
import com.sun.management.HotSpotDiagnosticMXBean;

import java.io.File;
import java.io.FileWriter;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The java leak analysis: a real heap dump of this JVM, with a large array held by a static field,
 * is read by the hprof reader and the analyzer, which report the array and its path from the GC
 * root as a "java_alloc" report, and the session's dump is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeapAnalysisServiceTest {
    /** The planted large object, reachable from this class. */
    static final class PlantedHolder {
        /**
         * Being static, this field links the array to a GC root, and the report's last path
         * element must show that link as a STATIC_FIELD.
         */
        static byte[] retained;
    }

    private File sessionDir;

    @After
    public void deleteDump() {
        // Drops the 48 MiB reference so the array can be collected after the test, whether it
        // passed or failed.
        PlantedHolder.retained = null;
        if (sessionDir != null && sessionDir.exists()) {
            // The files are removed first, because File.delete does not remove a directory that
            // still has entries.
            for (File file : sessionDir.listFiles()) file.delete();
            sessionDir.delete();
        }
    }

    @Test
    public void aDumpedLargeObjectIsReportedWithItsPathAndTheDumpIsRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileStore fileStore = new FileStore(app);
        sessionDir = fileStore.getJavaLeakSessionDir("s1");
        try (FileWriter keys = new FileWriter(new File(sessionDir, "s1.internal-keys"))) {
            // The startedTime of 5 is expected back as the report's eventTime.
            keys.write("[{\"key\":\"javaMemSampleRate\",\"value\":1.0},{\"key\":\"startedTime\",\"value\":5}]");
        }
        // 48 MiB is above the 40 MiB threshold given to the service, so the array counts as a
        // large object.
        PlantedHolder.retained = new byte[48 * 1024 * 1024];
        File hprof = new File(sessionDir, "s1.hprof");
        // With live set to true, only reachable objects are written, and the static field keeps
        // the array among them.
        ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class).dumpHeap(hprof.getPath(), true);

        HeapAnalysisService service = Robolectric.buildService(HeapAnalysisService.class).create().get();
        // onHandleWork is called directly on the test thread, so the report is written and the
        // dump removed by the time it returns.
        service.onHandleWork(new Intent().putExtra("extra_sessionId", "s1")
                .putExtra("extra_large_object_threshold", 40 * 1024 * 1024));

        assertFalse(hprof.exists());
        File report = new File(fileStore.getReportDir(), "s1.mem_alloc");
        assertTrue(report.exists());
        JSONObject json = new JSONObject(new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8));
        assertEquals(5L, json.getLong("eventTime"));
        JSONArray leaks = json.getJSONObject("payload").getJSONArray("leaks");
        JSONObject leak = null;
        JSONObject holder = null;
        // Stops at the first leak whose path ends at the planted holder. holder keeps that last
        // path element for the field-name and reference-type checks below.
        for (int i = 0; i < leaks.length() && leak == null; i++) {
            JSONArray path = leaks.getJSONObject(i).getJSONArray("referencePath");
            holder = path.getJSONObject(path.length() - 1);
            if (holder.getString("declaredClass").equals(PlantedHolder.class.getName())) leak = leaks.getJSONObject(i);
        }
        assertTrue(leaks.toString(), leak != null);
        assertEquals("byte[]", leak.getString("leakClass"));
        assertTrue(leak.getString("leakReason").startsWith("Large object used"));
        assertEquals("retained", holder.getString("reference"));
        assertEquals("STATIC_FIELD", holder.getString("referenceType"));
    }
}
