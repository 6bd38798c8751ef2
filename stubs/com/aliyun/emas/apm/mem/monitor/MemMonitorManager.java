package com.aliyun.emas.apm.mem.monitor;

import android.app.Application;
import android.os.Debug;

import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.settings.EventRule;
import com.aliyun.emas.apm.settings.SettingProvider;
import com.aliyun.emas.apm.user.UserProvider;

import java.io.File;

/**
 * Holds what the memory monitor was started with, and dumps the heap into the session's folder
 * when a trigger fires under the "mem" rule (the rule's defaults when none is set).
 */
public final class MemMonitorManager {
    private static final MemMonitorManager INSTANCE = new MemMonitorManager();

    private final ManualTrigger manualTrigger = new ManualTrigger();
    private final ThreadCountTrigger threadCountTrigger = new ThreadCountTrigger();
    private String sessionId;
    private FileStore fileStore;
    private SettingProvider settingProvider;
    private Logger logger;
    private Reporter reporter;

    private MemMonitorManager() {
    }

    public static MemMonitorManager getInstance() {
        return INSTANCE;
    }

    private Application application;

    public synchronized void init(Application application, String sessionId, FileStore fileStore,
                                  SettingProvider settingProvider, UserProvider userProvider, ApmOptions options,
                                  Logger logger, StartupTime startupTime, Reporter reporter) {
        this.application = application;
        this.sessionId = sessionId;
        this.fileStore = fileStore;
        this.settingProvider = settingProvider;
        this.logger = logger;
        this.reporter = reporter;
    }

    public Logger getLogger() {
        return logger;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** Runs the triggers once with the manual one set; does nothing before init. */
    public synchronized void triggerAnalysis() {
        if (fileStore == null) {
            return;
        }
        manualTrigger.setTriggered(true);
        try {
            EventRule rule = settingProvider.getEventRuleSync("mem");
            MemoryEventRule memRule = rule instanceof MemoryEventRule ? (MemoryEventRule) rule : new MemoryEventRule();
            for (MemoryTrigger trigger : new MemoryTrigger[]{manualTrigger, threadCountTrigger}) {
                if (trigger.shouldTrigger(memRule)) {
                    logger.i("dump heap: " + trigger.getDescription());
                    File hprof = new File(fileStore.getJavaLeakSessionDir(sessionId), System.currentTimeMillis() + ".hprof");
                    Debug.dumpHprofData(hprof.getAbsolutePath());
                    // The app's leak analysis reads the dump from the session folder.
                    com.aliyun.emas.apm.mem.monitor.javaleak.analysis.HeapAnalysisService.companion
                            .start(application, memRule, sessionId, false);
                    break;
                }
            }
        } catch (Exception e) {
            logger.w("dump heap failed", e);
        } finally {
            manualTrigger.setTriggered(false);
        }
    }
}
