/*
 * Singleton that sets up remote logging for the process. start checks the RSA secret, lets only
 * its first call through via an AtomicBoolean, copies keys, context, logger and reporter from the
 * options, and then asynchronously fetches the tlog event rule; when that rule is enabled,
 * initialization runs on the supplied executor. initLogging moves state from NOT_INITIALIZED
 * through INITIALIZING to INITIALIZED while it subscribes to user-nick events, builds the
 * uploader, messenger and controller, opens the native log appender and creates the config client.
 * Log levels requested before that point are held as an override and applied once initialization
 * finishes.
 */
package com.aliyun.emas.apm.remote.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.ApmProductOptions;
import com.aliyun.emas.apm.events.Event;
import com.aliyun.emas.apm.events.Subscriber;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.settings.EventRule;
import com.aliyun.emas.apm.settings.SettingProvider;
import com.aliyun.emas.apm.user.UserNick;
import com.aliyun.emas.apm.util.ProcessUtils;
import com.taobao.tao.log.TLogNative;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.Base64Codec2;

/**
 * Singleton that initializes and controls the remote log service
 */
public class RemoteLog {
    // Keep track of whether start has been called
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private Context context;
    private String appKey;
    private String appSecret;
    /**
     * Written by start and by the user-nick subscription, read through getUserNick2; volatile
     * makes each write visible to other threads.
     */
    private volatile String userNick = "";
    private String tagName;
    private File logDir;
    private boolean debugMode = false;
    private String deviceId = "";
    private String processName;
    /**
     * Level requested through setLogLevel before initialization finished; null when none was
     * requested. initLogging applies it after the appender is open.
     */
    private volatile LogLevel logLevelOverride;
    private LogLevel logLevel = LogLevel.I;
    private Logger logger;
    private Reporter reporter;
    private SettingProvider settingProvider;
    private boolean openDebugSet = false;
    /**
     * Holds one of the RemoteLogState values. It only moves forward, and it gates initLogging,
     * setLogLevel and triggerPositiveUpload.
     */
    private volatile int state = RemoteLogState.NOT_INITIALIZED;
    private OssUploader logManager = null;
    private LogMessenger logMessenger = null;
    private long maxFileSize = 20 * 1024 * 1024L;

    private RemoteLog() {
    }

    private void init(Subscriber subscriber, ApmOptions config) {
        initLogging(subscriber, config);
    }

    /**
     * init, for the task that starts the remote log off the caller's thread.
     */
    public static void b(RemoteLog remoteLog, Subscriber subscriber, ApmOptions config) {
        remoteLog.init(subscriber, config);
    }

    private void initLogging(Subscriber subscriber, ApmOptions config) {
        // Only the first run proceeds. If a step throws, state stays INITIALIZING, so later calls
        // also return here and positive uploads are refused.
        if (state != RemoteLogState.NOT_INITIALIZED) {
            return;
        }
        state = RemoteLogState.INITIALIZING;
        try {
            setupSubscriptions(subscriber, config);
            initComponents();
            initAppender();
            initReporter();
            // State becomes INITIALIZED before the level is applied, so from now on a setLogLevel
            // call goes straight to LogLevelManager instead of the override.
            state = RemoteLogState.INITIALIZED;
            TLogNative.flushInitCache();

            // With no override, null differs from the default I, so the default is still pushed to
            // LogLevelManager; with an override equal to the current level nothing is pushed.
            if (logLevelOverride != logLevel) {
                if (logLevelOverride != null) {
                    logLevel = logLevelOverride;
                }
                LogLevelManager.getInstance().setLogLevel(logLevel);
            }

            logger.i("remote log init completed successfully, logLevel=" + logLevel.getName() + ", logMaxSize="
                    + maxFileSize);
        } catch (Exception e) {
            logger.w("remote log init failed", e);
        }
    }

    private void setupSubscriptions(Subscriber subscriber, ApmOptions config) {
        subscriber.subscribe(UserNick.class, this::onUserNickChanged);

        List<ApmProductOptions> productOptionsList = config.getProductOptions();
        // The option is read in megabytes; when several RemoteLogOptions are present, the last one
        // in the list wins.
        long fileSize = 20L;
        if (productOptionsList != null) {
            for (ApmProductOptions productOption : productOptionsList) {
                if (productOption instanceof RemoteLogOptions) {
                    fileSize = ((RemoteLogOptions) productOption).getRemoteLogFileMaxSize();
                }
            }
        }
        // Only 1 to 100 MB is accepted: 50 becomes 50 * 1024 * 1024 = 52428800 bytes, while 0,
        // negatives or 150 keep the 20 MB default.
        if (fileSize <= 100 && fileSize > 0) {
            maxFileSize = fileSize * 1024 * 1024L;
        }

        // 设置RSA密钥
        RsaCipher.getInstance().setCustomKey(config.getAppRsaSecret());
    }

    private void initComponents() {
        this.logManager = new OssUploader();
        this.logMessenger = new LogMessenger(reporter, logger);
        RemoteLogController.getInstance().init(reporter, settingProvider);
    }

    private void initAppender() {
        //init appender
        processName = TextUtils.isEmpty(ProcessUtils.getCurrentProcessName()) ? "DEFAULT" : ProcessUtils.getCurrentProcessName();
        // Characters from the bracket set, such as a colon, become dashes, so a process named
        // app:remote yields app-remote.
        processName = processName.replaceAll("[:*?_<>|\"\\\\/]", "-");

        File dir;
        // External app storage is tried only when the storage-write permission is granted; a
        // failure or a null result falls back to the private logs directory below.
        if (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            try {
                dir = context.getExternalFilesDir("logs");
            } catch (Exception ignore) {
                dir = null;
            }
        } else {
            dir = null;
        }
        if (dir == null) {
            dir = context.getDir("logs", Context.MODE_PRIVATE);
        }
        logDir = dir;

        // The appender receives the current level, an internal files path, the chosen log
        // directory, the sanitized process name, the app key and the byte size limit.
        TLogNative.appenderOpen(logLevel.getValue(), context.getFilesDir().getAbsolutePath() + File.separator + "logs",
                logDir.getAbsolutePath(), processName, appKey, maxFileSize);

        if (TLogNative.isSoOpen()) {
            try {
                TLogNative.setConsoleLogOpen(false);
            } catch (Throwable ignore) {
            }
        }
    }

    private void initReporter() {
        CommandDispatcher.getInstance().registerHandlers();
        ConfigClient.create(appKey, "tlog")
                .setName(getAppSecret())
                .setContext(context)
                .setLogger(logger)
                .setReporter(reporter)
                .setTag("2.3.0");
    }

    public void triggerUploadIfEnabled(String taskId, EventRule eventRule) {
        if (eventRule != null) {
            if (eventRule.isEnable()) {
                TaskScheduler.getInstance().triggerReport(taskId);
            } else {
                logger.i("remote log is disabled, won't trigger positiver upload");
            }
        }
    }

    /**
     * Retrieves the log dir in filesystem
     *
     * @return the log dir
     */
    public String getLogDir() {
        return logDir.getAbsolutePath();
    }

    public int getState() {
        return state;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getAppKey() {
        return appKey;
    }

    public Context getContext() {
        return context;
    }

    public void triggerPositiveUpload(String taskId) {
        // The event rule is fetched again on every call, so a rule disabled after startup stops
        // positive uploads.
        if (state == RemoteLogState.INITIALIZED) {
            settingProvider
                    .getEventRuleAsync("tlog")
                    .addOnSuccessListener(eventRule -> triggerUploadIfEnabled(taskId, eventRule));
        } else {
            logger.i("remote log doesn't initialized, won't trigger positive upload");
        }
    }

    public LogMessenger getLogMessenger() {
        return this.logMessenger;
    }

    public String getProcessName() {
        return this.processName;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    public String getUserNick2() {
        return this.userNick;
    }

    public abstract static class InstanceHolder {
        /**
         * Created once when InstanceHolder is first loaded; JVM class initialization makes this a
         * lazily created singleton shared by getInstance2 and getDeviceId.
         */
        private static final RemoteLog instance = new RemoteLog();

        public static RemoteLog getInstance() {
            return instance;
        }
    }

    private void initWhenEnabled(ExecutorService cachedThreadExecutor, Subscriber subscriber, ApmOptions config, Logger logger, EventRule rule) {
        if (rule != null) {
            if (rule.isEnable()) {
                // Initialization runs on the executor, so the rule callback returns without
                // waiting for the native appender to open.
                cachedThreadExecutor.execute(() -> init(subscriber, config));
            } else {
                logger.i("remote log is disabled, won't initialize");
            }
        }
    }

    private void onUserNickChanged(Event event) {
        this.setUserNick(((UserNick) event.getPayload()).getUserNick());
    }

    static final class RemoteLogState {
        static final int NOT_INITIALIZED = 0;
        static final int INITIALIZING = 1;
        static final int INITIALIZED = 2;

        RemoteLogState() {
        }
    }

    public void start(Subscriber subscriber, SettingProvider settingProvider, ApmOptions config, Reporter reporter, Logger logger, ExecutorService cachedThreadExecutor) {
        // An empty or null RSA secret stops start before the AtomicBoolean is set, so a later call
        // with a secret can still proceed.
        if (TextUtils.isEmpty(config.getAppRsaSecret())) {
            logger.w("remoteLog init failed: RSA Secret is missing.");
            return;
        }

        // Only the first caller that passes the secret check gets past here; repeated calls just
        // log at debug level.
        if (!this.initialized.compareAndSet(false, true)) {
            logger.d("remoteLog already initialized, ignoring re-init request.");
            return;
        }

        this.context = config.getApplication().getApplicationContext();
        appKey = config.getAppKey();
        appSecret = config.getAppSecret();
        userNick = config.getUserNick();
        this.logger = logger;
        this.reporter = reporter;

        deviceId = Base64Codec2.getDeviceId(context);

        this.setOpenDebug(config.isOpenDebug());
        // setOpenDebug has just set openDebugSet, so isDebuggable returns the option's debug flag
        // rather than reading the application flags.
        this.debugMode = this.isDebuggable(this.context);
        settingProvider.setTransform("tlog", new DefaultEventRuleTransform());
        this.settingProvider = settingProvider;
        settingProvider
                .getEventRuleAsync("tlog")
                .addOnSuccessListener((eventRule) -> {
                    this.initWhenEnabled(cachedThreadExecutor, subscriber, config, logger, eventRule);
                });
    }

    private RemoteLog setOpenDebug(boolean isOpenDebug) {
        this.openDebugSet = true;
        this.debugMode = isOpenDebug;
        return this;
    }

    public synchronized void setLogLevel(String logLevel) {
        // Before initialization only the parsed level is remembered; afterwards it is applied at
        // once, and any parse or apply exception is ignored.
        if (state != RemoteLogState.INITIALIZED) {
            logLevelOverride = LogFileUtils.parseLevel(logLevel);
        } else {
            try {
                this.logLevel = LogFileUtils.parseLevel(logLevel);
                LogLevelManager.getInstance().setLogLevel(this.logLevel);
            } catch (Exception ignore) {
            }
        }
    }

    public String getInstance() {
        // Built once from the app key and then cached, so an app key of abc gives abc@android on
        // every later call.
        if (tagName == null) {
            tagName = appKey + "@android";
        }
        return tagName;
    }

    private boolean isDebuggable(Context context) {
        if (openDebugSet) {
            return debugMode;
        } else {
            boolean isDebuggable = false;
            try {
                int flags = context.getApplicationInfo().flags;
                // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE; a failure reading the application info
                // reports not debuggable.
                isDebuggable = (flags & 2) != 0;
            } catch (Exception ignored) {
            }
            return isDebuggable;
        }
    }

    //---------------------------------------------------公有方法---------------------------------------

    public static RemoteLog getInstance2() {
        return InstanceHolder.getInstance();
    }

    public static String getDeviceId() {
        // Reads the field of the shared instance, so this is empty until start has obtained an id
        // from the context.
        return RemoteLog.getInstance2().deviceId;
    }

    public OssUploader getLogManager() {
        return this.logManager;
    }

    public Logger getLogger() {
        return logger;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

}
