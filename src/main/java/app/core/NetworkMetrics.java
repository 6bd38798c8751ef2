/*
 * Records the timing, size and outcome of one network call and turns them into a JSON string. The
 * constructor gives each instance a trace id built from a shared prefix, the current time, a
 * wrapping sequence number and random characters. Callers then fill in the public fields as the
 * call progresses and can add events. toString() builds the top-level record, nesting
 * performanceToJson() for the timing fields, the event list and, when error is set, its stack
 * trace.
 */
package app.core;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkMetrics {
    public String contentType;
    /**
     * Created lazily by addEvent, so it stays null until the first event that has an id.
     */
    public ArrayList events;
    /**
     * Taken when the instance is created and written as "time" in toString().
     */
    public final long startTime = System.currentTimeMillis();
    public final String traceId;
    public String url;
    public String originUrl = null;
    public String networkLib = null;
    public int httpCode = 0;
    public String tlsVersion;
    public long secureConnectionStart = 0;
    public long secureConnectionEnd = 0;
    public String networkProtocolName;
    /**
     * When non-null, its printed stack trace is written under error.stack.
     */
    public Throwable error = null;
    public String destinationIP = null;
    public long fetchStart = 0;
    public long domainLookupStart = 0;
    public long domainLookupEnd = 0;
    public long connectStart = 0;
    public long connectEnd = 0;
    public long requestHeadersStart = 0;
    public long requestHeadersEnd = 0;
    public long requestBodyStart = 0;
    public long requestBodyEnd = 0;
    public long responseHeadersStart = 0;
    public long responseHeadersEnd = 0;
    public long responseBodyStart = 0;
    public long responseBodyEnd = 0;
    public long callStart = 0;
    public long callEnd = 0;
    public String method;
    public long requestHeaderSize = 0;
    public long requestBodySize = 0;
    public long responseHeaderSize = 0;
    public long responseBodySize = 0;

    public NetworkMetrics() {
        String prefix = TraceIdGenerator.prefix;
        long currentTimeMillis = System.currentTimeMillis();
        AtomicInteger atomicInteger;
        int current;
        int next;
        // Advance the shared sequence number, wrapping back to 1000 once it passes 9000.
        do {
            atomicInteger = TraceIdGenerator.counter;
            // compareAndSet retries the whole step if another thread changed the counter after
            // get(). For example 42 becomes 43, 9000 becomes 9001, and 9001 becomes 1000.
            current = atomicInteger.get();
            if (current > 9000) {
                next = 1000;
            } else {
                next = current + 1;
            }
        } while (!atomicInteger.compareAndSet(current, next));
        // The id joins the prefix, the millisecond time, the new sequence number and five random
        // characters with no separators. Time 1234 and sequence 1043 give the prefix, then
        // "12341043", then five characters.
        this.traceId = new StringBuilder(32).append(TraceIdGenerator.prefix).append(currentTimeMillis).append(next).append(TraceIdGenerator.randomString(5)).toString();
    }

    public final JSONObject performanceToJson() throws JSONException {
        // Each timing field goes under a key equal to its field name. Fields never set are written
        // as 0.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("fetchStart", this.fetchStart);
        jSONObject.put("domainLookupStart", this.domainLookupStart);
        jSONObject.put("domainLookupEnd", this.domainLookupEnd);
        jSONObject.put("connectStart", this.connectStart);
        jSONObject.put("secureConnectionStart", this.secureConnectionStart);
        jSONObject.put("secureConnectionEnd", this.secureConnectionEnd);
        jSONObject.put("connectEnd", this.connectEnd);
        jSONObject.put("requestHeadersStart", this.requestHeadersStart);
        jSONObject.put("requestHeadersEnd", this.requestHeadersEnd);
        jSONObject.put("requestBodyStart", this.requestBodyStart);
        jSONObject.put("requestBodyEnd", this.requestBodyEnd);
        jSONObject.put("responseHeadersStart", this.responseHeadersStart);
        jSONObject.put("responseHeadersEnd", this.responseHeadersEnd);
        jSONObject.put("responseBodyStart", this.responseBodyStart);
        jSONObject.put("responseBodyEnd", this.responseBodyEnd);
        jSONObject.put("callEnd", this.callEnd);
        return jSONObject;
    }

    public final void addEvent(IdTimestampRecord idTimestampRecord) {
        // TextUtils.isEmpty treats null and "" alike, so records without an id are dropped.
        if (TextUtils.isEmpty(idTimestampRecord.id)) {
            return;
        }
        if (this.events == null) {
            this.events = new ArrayList();
        }
        this.events.add(idTimestampRecord);
    }

    @Override
    public final String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("traceId", this.traceId);
            // Null values such as an unset url or destinationIP leave their key out, because
            // JSONObject.put with a null value removes the mapping. originIP is always written as
            // the empty string.
            jSONObject.put("originIP", "");
            jSONObject.put("destinationIP", this.destinationIP);
            jSONObject.put("url", this.url);
            if (!TextUtils.isEmpty(this.originUrl)) {
                jSONObject.put("originUrl", this.originUrl);
            }
            jSONObject.put("networkLib", this.networkLib);
            jSONObject.put("httpCode", this.httpCode);
            jSONObject.put("method", this.method);
            jSONObject.put("version", "1.0.0");
            jSONObject.put("sdkVersion", "1.6.7");
            jSONObject.put("contentType", this.contentType);
            jSONObject.put("networkProtocolName", this.networkProtocolName);
            jSONObject.put("tlsVersion", this.tlsVersion);
            // upsize and downsize each add header and body bytes, e.g. a 300-byte header and a
            // 1200-byte body give 1500.
            jSONObject.put("upsize", this.requestHeaderSize + this.requestBodySize);
            jSONObject.put("downsize", this.responseBodySize + this.responseHeaderSize);
            jSONObject.put("time", this.startTime);
            jSONObject.put("performance", performanceToJson());
            ArrayList arrayList = this.events;
            if (arrayList != null && !arrayList.isEmpty()) {
                JSONArray jSONArray = new JSONArray();
                for (IdTimestampRecord record : (ArrayList<IdTimestampRecord>) this.events) {
                    jSONArray.put(record.toJson());
                }
                jSONObject.put("events", jSONArray);
            }
            if (this.error != null) {
                JSONObject jSONObject2 = new JSONObject();
                Throwable th = this.error;
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                String stackTrace;
                try {
                    // The stack trace is printed into a StringWriter, and the writer is closed in
                    // finally even if printing fails.
                    th.printStackTrace(printWriter);
                    stackTrace = stringWriter.toString();
                } finally {
                    printWriter.close();
                }
                jSONObject2.put("stack", stackTrace);
                jSONObject.put("error", jSONObject2);
            }
        } catch (JSONException ignored) {
        }
        // A JSONException stops the filling but is swallowed, so the returned string holds
        // whatever keys were added before it.
        return jSONObject.toString();
    }
}
