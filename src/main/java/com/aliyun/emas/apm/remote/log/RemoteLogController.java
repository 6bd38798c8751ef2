/*
 * Decides when to pull remote log tasks. init stores the SettingProvider, fetches the tlog rule
 * once and registers a report trigger. The rule is fetched again on foreground and background
 * switches and on refresh, and each enabled rule asks TaskScheduler to pull. Before init,
 * fetchRule does nothing.
 */
package com.aliyun.emas.apm.remote.log;

import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.TriggerType;
import com.aliyun.emas.apm.settings.EventRule;
import com.aliyun.emas.apm.settings.SettingProvider;

/**
 * 远程拉日志控制类
 * 初始化及切换前后台时拉取 tlog 规则，规则开启时触发拉取任务
 */
public class RemoteLogController {

    private RemoteLogController() {
    }

    public static RemoteLogController getInstance() {
        return InstanceHolder.getInstance();
    }

    public void init(Reporter reporter, SettingProvider settingProvider) {
        this.settingProvider = settingProvider;
        fetchRule();
        reporter.addReportTrigger(triggerType -> onTrigger(triggerType), 0L);
    }

    public void fetchRule() {
        if (settingProvider == null) {
            return;
        }
        // The rule arrives on a listener, and only success is handled, so a failed lookup leaves
        // tasks unpulled until the next fetch.
        settingProvider.getEventRuleAsync("tlog")
            .addOnSuccessListener(eventRule -> handleRule(eventRule));
    }

    public void refresh() {
        fetchRule();
    }

    private void onTrigger(TriggerType triggerType) {
        switch (triggerType) {
            case SWITCHING_FG:
            case SWITCHING_BG:
                fetchRule();
                break;
            default:
                break;
        }
    }

    /**
     * A null rule is ignored; an enabled rule may still pull nothing if TaskScheduler is inside
     * its 10-second window.
     */
    public static void handleRule(EventRule eventRule) {
        if (eventRule != null) {
            if (eventRule.isEnable()) {
                TaskScheduler.getInstance().triggerPull();
            } else {
                if (RemoteLog.getInstance2().getLogger() != null) {
                    RemoteLog.getInstance2().getLogger().i("remote log is disabled, won't pull task");
                }
            }
        }
    }

    private SettingProvider settingProvider;

    public static abstract class InstanceHolder {
        private static RemoteLogController instance = new RemoteLogController();

        public static RemoteLogController getInstance() {
            return instance;
        }
    }
}
