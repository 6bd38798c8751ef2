/*
 * Base for trackers that listen for broadcasts through a receiver on a ServiceContext host and
 * report network metrics. Subclasses supply the event type, key, filter, metric conversion and the
 * start, stop and flush steps. registerReceiver and unregisterReceiver manage the receiver, and
 * reportProcedure turns metrics into text and queues an upload task.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ReceiverTracker {
    public Object receiver;
    public final Object host;

    public abstract int getEventType();

    public abstract String getKey() throws DetectionException, PreallocatedException;

    public abstract void encode(Object obj, NetworkMetrics networkMetrics);

    public abstract NetworkMetrics convert(Object obj);

    public abstract NetworkMetrics decode(Object obj);

    public abstract IntentFilter createFilter();

    public abstract void start();

    public abstract void stop();

    public abstract void flush();

    /**
     * Flushes first. If the client is null it calls initClient and reads the client again. It then
     * queues a NetworkEventTask with the current time, the metrics text and a per-app topic path.
     * Any throwable is swallowed after a second flush.
     */
    public final void reportProcedure(NetworkMetrics metrics) {
        try {
            String obj = metrics.toString();
            flush();
            HaNetworkManager instance = HaNetworkManager.instance;
            ImageCacheManager cacheManager = instance.client;
            if (cacheManager == null) {
                instance.initClient();
                cacheManager = instance.client;
            }
            long currentTimeMillis = System.currentTimeMillis();
            String str = "ALI_APM/" + Base64Codec2.encode(instance.appContext) + "/monitor/procedure/network";
            RequestDispatcher2 diskCache = cacheManager.diskCache;
            // Only submit when both the endpoint and the app key are configured
            if (TextUtils.isEmpty(diskCache.config.host) || TextUtils.isEmpty(diskCache.config.appKey)) {
                return;
            }
            cacheManager.executor.submit(new NetworkEventTask(cacheManager, currentTimeMillis, obj, str));
        } catch (Throwable th) {
            flush();
            th.getMessage();
            DebugLog.trace();
        }
    }

    /**
     * Unregisters any earlier receiver first, so one tracker never holds two registrations; a null
     * filter, or one with no actions, leaves it unregistered.
     */
    public final void registerReceiver() {
        unregisterReceiver();
        IntentFilter createFilter = createFilter();
        if (createFilter != null && createFilter.countActions() != 0) {
            if (this.receiver == null) {
                this.receiver = new TrackerBroadcastReceiver(this, 0);
            }
            ((ServiceContext) this.host).context.registerReceiver((BroadcastReceiver) this.receiver, createFilter);
        }
    }

    public final void unregisterReceiver() {
        BroadcastReceiver broadcastReceiver = (BroadcastReceiver) this.receiver;
        if (broadcastReceiver != null) {
            try {
                ((ServiceContext) this.host).context.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException unused) {
            }
            this.receiver = null;
        }
    }

    /**
     * Register and unregister cast host to ServiceContext and receiver to BroadcastReceiver, so
     * they suit only the ServiceContext constructor; here receiver starts as an AtomicBoolean.
     */
    public ReceiverTracker() {
        this.receiver = new AtomicBoolean(false);
        this.host = new TaskRunnable2(this, 15);
    }

    public ReceiverTracker(BitArray bitArray) {
        this.receiver = bitArray;
        this.host = new BatchEvent(bitArray);
    }

    public ReceiverTracker(ServiceContext serviceContext) {
        this.host = serviceContext;
    }
}
