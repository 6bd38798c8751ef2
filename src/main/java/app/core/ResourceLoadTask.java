package app.core;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResourceLoadTask implements Runnable {

    public final boolean allowRetry;
    public final BatchEvent request;
    public final RequestDispatcher2 engine;
    public final int queueLimit;

    public ResourceLoadTask(RequestDispatcher2 engine, BatchEvent request, boolean allowRetry, int queueLimit) {
        this.engine = engine;
        this.request = request;
        this.allowRetry = allowRetry;
        this.queueLimit = queueLimit;
    }

    public final void finishRequest(BatchEvent request) {
        CacheListener l = engine.scheduler;
        if (l == null) return;

        if (request.source == CacheSource.DISK_CACHE) {
            synchronized (l) {
                if (request.source == CacheSource.DISK_CACHE && !TextUtils.isEmpty(request.filePath())) {
                    ((CacheSource) request.source).name();
                    if (l.pendingFiles != null) {
                        l.pendingFiles.remove(request.filePath());
                    }
                    File file = new File(request.filePath());
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    ((CacheSource) request.source).name();
                }
            }
        }

        boolean ok = allowRetry || !engine.paused;
        boolean idle = RequestDispatcher2.sharedExecutor.getQueue().size() <= queueLimit;

        if (ok && idle) {
            BatchEvent next = engine.scheduler.nextBatch();
            if (next != null) {
                engine.dispatch(next);
            }
        } else {
            boolean backPressured = engine.paused;
            int queueSize = RequestDispatcher2.sharedExecutor.getQueue().size();
        }
    }

    @Override
    public void run() {
        Object src = request.source;
        List<CacheKeyValue> values = (List<CacheKeyValue>) request.entries;

        if (values == null || values.isEmpty()) {
            finishRequest(request);
            return;
        }

        // Group values by key, joined with U+0001.
        Map<String, StringBuilder> map = new HashMap<>();
        for (CacheKeyValue entry : values) {
            StringBuilder sb = map.get(entry.key);
            if (sb == null) {
                map.put(entry.key, new StringBuilder(entry.value));
            } else {
                sb.append('\u0001').append(entry.value);
            }
        }

        Map<String, String> flat = new HashMap<>();
        for (Map.Entry<String, StringBuilder> e : map.entrySet()) {
            flat.put(e.getKey(), e.getValue().toString());
        }

        byte[] built = null;
        try {
            built = CacheWriter.write(engine.config, engine.config.host, engine.config.context, flat);
        } catch (Exception ex) {
            CacheListener l = engine.scheduler;
            if (l != null) {
                BatchEvent r = request;
                synchronized (l) {
                    if (l.pendingFiles != null && !l.pendingFiles.isEmpty()) {
                        if (!TextUtils.isEmpty(r.filePath())) {
                            l.pendingFiles.remove(r.filePath());
                        }
                    }
                }
            }
            built = null;
        }

        if (built != null) {
            boolean valid = CacheResponseChecker.check(
                    engine.config, engine.config.appKey, built).status == 0;

            if (valid) {
                finishRequest(request);
            } else {
                CacheListener l = engine.scheduler;
                if (l != null) l.onRequestComplete(request);
            }
        } else {
            finishRequest(request);
        }
    }
}
