package com.aliyun.emas.apm.mem.monitor;

import android.text.TextUtils;

import com.aliyun.emas.apm.ApmContext;
import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.ApmSession;
import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.events.Event;
import com.aliyun.emas.apm.events.EventHandler;
import com.aliyun.emas.apm.events.Subscriber;
import com.aliyun.emas.apm.keyvalue.CustomKeyValue;
import com.aliyun.emas.apm.keyvalue.CustomKeyValueProvider;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.settings.SettingProvider;
import com.aliyun.emas.apm.user.UserProvider;

import java.util.List;

/**
 * 类描述：ApmMemMonitor入口类.
 */
public class ApmMemMonitor {


    /**
     * 创建ApmMemMonitor
     *
     * @param apmContext              APM 上下文
     * @param apmSession              应用session信息
     * @param settingProvider         应用的setting信息
     * @param subscriber              事件订阅器
     * @param reporter                上报控制
     * @param userProvider            用户登录信息
     * @param apmOptions              配置信息
     * @param startupTime             冷启动时间
     * @param customKeyValueProvider  缓存的自定义键值
     * @param logger                  日志
     * @return 初始化后的ApmMemMonitor
     */
    public static ApmMemMonitor create(ApmContext apmContext,
                                       ApmSession apmSession,
                                       SettingProvider settingProvider,
                                       Subscriber subscriber,
                                       Reporter reporter,
                                       UserProvider userProvider,
                                       ApmOptions apmOptions,
                                       StartupTime startupTime,
                                       CustomKeyValueProvider customKeyValueProvider,
                                       Logger logger) {
        ApmMemMonitor instance = new ApmMemMonitor();
        // The constructor is private, so every instance is built and initialized here before being
        // returned.
        instance.initialize(apmContext, apmSession, settingProvider, subscriber, reporter, userProvider, apmOptions, startupTime, customKeyValueProvider,logger);
        return instance;
    }

    private void initialize(ApmContext apmContext,
                            ApmSession apmSession,
                            SettingProvider settingProvider,
                            Subscriber subscriber,
                            Reporter reporter,
                            UserProvider userProvider,
                            ApmOptions apmOptions,
                            StartupTime startupTime,
                            final CustomKeyValueProvider customKeyValueProvider,
                            final Logger logger) {


        // The file store is built from the application held in the context's options, not from the
        // separate apmOptions argument.
        FileStore fileStore = new FileStore(apmContext.getOptions().getApplication());
        // Both stores get the logger before the cached keys are replayed below.
        CustomKeysStore.instance.setLogger(logger);
        ConcurrentCustomKeysStore.instance.setLogger(logger);
        // The provider must return a non-null list. Cached keys are applied before subscribing, so
        // values recorded before this component existed are not lost.
        List<CustomKeyValue> cachedKeyValues = customKeyValueProvider.getCachedCustomKeyValues();
        if (!cachedKeyValues.isEmpty()) {
            for (CustomKeyValue kv : cachedKeyValues) {
                setCustomKey(kv.getKey(), kv.getValue());
            }
        }
        // Keys published after startup arrive through this subscription and go through the same
        // setCustomKey path as the cached ones.
        subscriber.subscribe(CustomKeyValue.class, new EventHandler() {
            @Override
            public void handle(Event event) {
                // Null events and events without a payload are ignored. Any other payload is cast
                // to CustomKeyValue, and a payload of another type would throw ClassCastException.
                if (event != null && event.getPayload() != null) {
                    final CustomKeyValue customKeyValue = (CustomKeyValue)event.getPayload();
                    ApmMemMonitor.this.setCustomKey(customKeyValue.getKey(),customKeyValue.getValue());
                }
            }
        });

        // The manager is initialized last, after the custom keys are in place and the subscription
        // exists.
        MemMonitorManager.getInstance().init(apmContext.getOptions().getApplication(),
                apmSession.getSessionId(),
                fileStore,
                settingProvider,
                userProvider,
                apmOptions,logger, startupTime, reporter);
    }


    public static ApmMemMonitor getInstance() {
        ApmMemMonitor inter = ApmContext.getInstance().get(ApmMemMonitor.class);
        // The lookup returns null when the registrar skipped creation because
        // ApmMemMonitorComponent was not enabled in the options. Callers then get this exception
        // instead of a null.
        if (inter == null) {
            throw new NullPointerException("ApmMemMonitor component is not present.");
        }
        return inter;
    }

    /**
     * Sets a custom bool key in the session.
     *
     * @param key   Key to associate the value with
     * @param value Value to be associated
     */
    public void setCustomKey(String key, boolean value) {
        CustomKeysStore.instance.putCustomEntry(key, Boolean.toString(value));
    }

    /**
     * Sets a custom double key in the session.
     *
     * @param key   Key to associate the value with
     * @param value Value to be associated
     */
    public void setCustomKey(String key, double value) {
        // Stored as text, so 1.0 becomes "1.0" and NaN becomes "NaN".
        CustomKeysStore.instance.putCustomEntry(key, Double.toString(value));
    }

    /**
     * Sets a custom float key in the session.
     *
     * @param key   Key to associate the value with
     * @param value Value to be associated
     */
    public void setCustomKey(String key, float value) {
        CustomKeysStore.instance.putCustomEntry(key, Float.toString(value));
    }

    /**
     * Sets a custom int key in the session.
     *
     * @param key   Key to associate the value with
     * @param value Value to be associated
     */
    public void setCustomKey(String key, int value) {
        CustomKeysStore.instance.putCustomEntry(key, Integer.toString(value));
    }

    /**
     * Sets a custom long key in the session.
     *
     * @param key   Key to associate the value with
     * @param value Value to be associated
     */
    public void setCustomKey(String key, long value) {
        CustomKeysStore.instance.putCustomEntry(key, Long.toString(value));
    }

    /**
     * Sets a custom String key in the session. An empty or null value is stored as "".
     *
     * @param key   Key to associate the value with
     * @param value Value to be associated
     */
    public void setCustomKey(String key, String value) {
        CustomKeysStore.instance.putCustomEntry(key, TextUtils.isEmpty(value) ? "" : value);
    }



    private ApmMemMonitor() {

    }

    /**
     * 触发内存分析
     */
    public void triggerMemAnalysis() {
        // Analysis runs on the manager singleton, which must already have been initialized by
        // initialize().
        MemMonitorManager.getInstance().triggerAnalysis();
    }

}
