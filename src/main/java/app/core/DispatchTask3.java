/*
 * Runs one of several small deferred jobs, chosen by kind, on whatever thread executes it; the
 * three Object fields carry that job's arguments and are cast to the types the chosen branch
 * expects. Kind 2 chains into kind 1: it runs a Callable, then posts a kind-1 task to a Handler so
 * the listener gets the result on that Handler's thread. Kind 4 fetches remote settings over HTTP,
 * merges and caches them, then reads one config value. Kind 7 sends a log record and keeps failed
 * ones for later, and the remaining kinds apply a typeface, update a tracked URL, touch a view or
 * forward a report.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class DispatchTask3 implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 7 have their own cases and any other value falls to
     * the default report call.
     */
    public final int kind;
    /**
     * What first, second and third hold depends on kind; a wrong type for the chosen kind fails
     * with ClassCastException inside run().
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask3(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch(kind) {
        case 0: {
            // Only the callback stored on the loader gets the typeface; first is unused here, and
            // a null callback makes this a no-op.
            EmojiCompatBase loader = (EmojiCompatBase)this.second;
            Typeface typeface = (Typeface)this.third;
            CurveFit target = (CurveFit)loader.callback;
            if (target != null) {
                target.onTypefaceApplied(typeface);
            }

            return;
        }
        case 1:
            ((PictureInPictureListener)this.second).accept(this.third);
            return;
        case 2: {
            Object result = null;

            // Any exception from the Callable is swallowed, so the listener receives null both on
            // failure and when the call really returns null.
            try {
                result = ((Callable)this.second).call();
            } catch (Exception ignored) {
            }

            PictureInPictureListener listener = (PictureInPictureListener)this.third;
            Handler handler = (Handler)this.first;
            // The new kind-1 task carries this task as its first argument, which kind 1 never
            // reads; the listener is invoked on the Handler's thread.
            handler.post(new DispatchTask3(this, listener, result, 1));
            return;
        }
        case 3: {
            ReceiverTracker tracker = (ReceiverTracker)this.first;
            Object key = this.second;
            // Nothing is flushed or traced when decode finds no entry for the key.
            NetworkMetrics metrics = tracker.decode(key);
            if (metrics != null) {
                String url = (String)this.third;
                // The previous url is saved as originUrl only when the url actually changes;
                // posting the same url again leaves originUrl as it was but still flushes.
                if (!TextUtils.equals(metrics.url, url)) {
                    metrics.originUrl = metrics.url;
                    metrics.url = url;
                }

                tracker.flush();
                key.toString();
                DebugLog.trace();
            }

            return;
        }
        case 4: {
            // Queries the remote config service, stores the result and caches it encrypted on disk
            TrackerManager manager = (TrackerManager)this.first;
            Set keys = (Set)this.second;
            SettingsRepository requester = manager.settings;
            Context context = manager.context;
            ModuleLogger log = SettingsRepository.LOG;
            HashMap result = null;
            if (context != null) {
                DataOutputStream output = null;
                BufferedReader reader = null;
                HttpURLConnection connection = null;
                try {
                    // POST with a JSON body, 20-second connect and read timeouts and no caching;
                    // the response code is read only after the body has been written and flushed.
                    connection = (HttpURLConnection)(new URL("https://setting-emas.aliyuncs.com/api/v1/config")).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.connect();
                    output = new DataOutputStream(connection.getOutputStream());
                    output.write(requester.buildRequestBody(context, keys).getBytes("UTF-8"));
                    output.flush();
                    // A non-200 reply only logs the code and leaves result null, so nothing is
                    // merged or cached below.
                    if (connection.getResponseCode() != 200) {
                        log.warn("code: " + connection.getResponseCode());
                    } else {
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        StringBuilder builder = new StringBuilder();

                        while(true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }

                            // Lines are appended without separators, so the parser sees the body
                            // with its line breaks removed.
                            builder.append(line);
                        }

                        result = SettingsRepository.parseResponse(builder.toString());
                    }
                } catch (Throwable failure) {
                    // Network, encoding and parse failures are all logged here; the finally block
                    // still closes both streams and disconnects.
                    log.logError("query failed", failure);
                } finally {
                    SettingsRepository.closeQuietly(reader);
                    SettingsRepository.closeQuietly(output);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            // Only a non-empty response is merged into the shared entries map, replacing matching
            // keys, and triggers a cache rewrite; an empty or failed fetch leaves the cache file
            // as it was.
            if (result != null && !result.isEmpty()) {
                ((TrackerManager)this.first).entries.putAll(result);
                TrackerManager owner = (TrackerManager)this.first;
                ServiceSettingStore store = owner.store;
                Context storeContext = owner.context;
                ConcurrentHashMap entries = owner.entries;
                // Locking on the store keeps concurrent tasks from interleaving writes to the same
                // cache file.
                synchronized(store) {
                    if (storeContext != null) {
                        File directory = store.getCacheFile(storeContext);
                        // Caching is skipped when the directory can't be created or no file name
                        // is set.
                        if ((directory.exists() || directory.mkdirs()) && !TextUtils.isEmpty((String)store.fileName)) {
                            File file = new File(directory, (String)store.fileName);
                            if (entries != null && !entries.isEmpty()) {
                                if (!TextUtils.isEmpty((String)store.key)) {
                                    String json = ServiceSettingStore.serialize(entries);
                                    String secret = (String)store.key;
                                    String encoded;
                                    if (!TextUtils.isEmpty(secret) && !TextUtils.isEmpty(json)) {
                                        try {
                                            // A failure while encrypting or encoding leaves
                                            // encoded null, and an empty encryption result gives
                                            // an empty string; both skip the write, so the
                                            // existing file is never opened and truncated.
                                            byte[] encrypted = Preconditions.encrypt(secret, json);
                                            if (encrypted == null || encrypted.length <= 0) {
                                                encoded = "";
                                            } else {
                                                encoded = DeviceInfoHelper.encode(encrypted, encrypted.length);
                                            }
                                        } catch (Exception ignored) {
                                            encoded = null;
                                        }
                                    } else {
                                        encoded = null;
                                    }

                                    if (!TextUtils.isEmpty(encoded)) {
                                        BufferedWriter writer = null;
                                        try {
                                            // Opened in overwrite mode, so the file holds a
                                            // snapshot of all merged entries rather than just this
                                            // response; write errors are ignored.
                                            writer = new BufferedWriter(new FileWriter(file, false));
                                            writer.write(encoded);
                                            writer.flush();
                                        } catch (IOException ignored) {
                                        } finally {
                                            if (writer != null) {
                                                try {
                                                    writer.close();
                                                } catch (IOException ignored) {
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }

            // Runs whether or not the fetch succeeded; a cancelled request, a null value or an
            // empty string skips the sampling parse.
            KeysetData request = (KeysetData)this.third;
            if (request != null) {
                ConfigService service = (ConfigService)request.service;
                String configKey = (String)request.key;
                Class type = (Class)request.type;
                ModuleLogger serviceLog = ConfigService.LOG;
                Object value = service.getConfig(configKey, type);
                if (!request.cancelled && value != null) {
                    String config = (String)value;
                    if (!TextUtils.isEmpty(config)) {
                        CrashSamplingInitializer.parseSamplingConfig(config);
                    }
                }
            }

            return;
        }
        case 5:
            ((FragmentContainer)this.first).addViewToContainer((View)this.second, (FrameLayout)this.third);
            return;
        case 6:
            ((View)this.second).setLayoutParams((ViewGroup.LayoutParams)this.third);
            return;
        case 7: {
            Object content = this.second;

            try {
                DebugLog.log((String)content);
                FileLogReporter reporter = (FileLogReporter)this.first;
                String type = (String)this.third;
                boolean sent = false;

                // at most two send attempts
                for (int attempt = 1; attempt <= 2; attempt++) {
                    // Each attempt stamps the current time, so a retry carries a later timestamp
                    // than the first try.
                    sent = CacheConfig.sender.send(System.currentTimeMillis(), null, reporter.reportId, "AliHAMonitor", (String)content, type, null);
                    if (sent) {
                        DebugLog.log("send success" + attempt);
                        break;
                    }
                }

                // After two failed attempts the record is stored locally and enabled is set to
                // mark that stored records are waiting.
                if (!sent) {
                    FileLogReporter.appendRecord(reporter, type, (String)content);
                    reporter.enabled = true;
                }

                // The next successful send flushes the stored records and clears the flag, so the
                // flush runs only when a backlog was marked.
                if (sent && reporter.enabled) {
                    FileLogReporter.flushRecords(reporter);
                    reporter.enabled = false;
                }
            } catch (Throwable failure) {
                // Any failure, including content or type that is not a String, is swallowed unless
                // strict mode is on, where it is rethrown wrapped in a RuntimeException.
                if (DebugLog.strictMode) {
                    throw new RuntimeException(failure);
                }
            }

            return;
        }
        // Any kind other than 0 to 7 passes the String in second and the Map in third to the
        // tracker's reporter.
        default:
            ((ActivityTracker2)this.first).reporter.report((String)this.second, (Map)this.third);
        }
    }
}
