/*
 * One handler type serves several jobs, and each constructor fills the five Object fields with a
 * different kind of value: a step pipeline, a network filter config, an object storage client, a
 * per-request execution context, or a transport setup for messaging events. performRequest turns
 * an upload request into a message with Date, Content-Type and User-Agent headers and blocks on a
 * background task. parseFilterConfig fills the white list and trace-id list from JSON, and
 * sendEvent builds and schedules a transport event. signRequest and matchesFilter are standalone
 * helpers. Each method casts the fields to the types its constructor stored, so it works only on
 * instances built that way.
 */
package app.core;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

import com.aliyun.emas.apm.ReportClient;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkRequestHandler implements HttpHandler {
    /**
     * The fields are untyped because each constructor stores different objects in them; e.g.
     * whiteList is an endpoint URI for the storage client, a list of filter strings after
     * parseFilterConfig, and a transport context for events.
     */
    public Object clientConfig;
    public Object eventSink;
    public Object hostList;
    public Object scheme;
    public Object whiteList;

    /**
     * Builds a step pipeline from a reader over a new value store and a reader over shared state,
     * then appends a third step that reads the same state.
     */
    public NetworkRequestHandler() {
        this.clientConfig = new ValueStore(1);
        StateStore stateStore = new StateStore();
        this.eventSink = stateStore;
        this.whiteList = new EntryTable(0);
        StateReader stateReader = new StateReader(stateStore);
        this.hostList = stateReader;
        StepPipeline stepPipeline = new StepPipeline(new ReaderStep(new ValueReader((ValueStore) this.clientConfig), 1), new StateStep(stateReader));
        this.scheme = stepPipeline;
        ReaderStep readerStep = new ReaderStep((StateReader) this.hostList, 0);
        ((ArrayList) stepPipeline.steps).add(readerStep);
    }

    /**
     * Only values other than 4 and 6 set anything; 4 and 6 leave every field null, which lets
     * sendEvent use an instance as an empty builder.
     */
    public NetworkRequestHandler(int i) {
        if (i != 4) {
            if (i != 6) {
                // The rules host is a setting (e.g. http://127.0.0.1:8080); unset, no rules are fetched.
                this.scheme = "";
                this.eventSink = System.getProperty(ReportClient.HOST_PROPERTY, "");
                ArrayList arrayList = new ArrayList();
                this.hostList = arrayList;
                // The host list starts with one built-in entry.
                arrayList.add("adash-emas.cn-hangzhou.aliyuncs.com");
                String str = null;
                // A saved filter JSON is read from private preferences. Any throwable leaves str
                // null, and parseFilterConfig then returns false. A JSONException from malformed
                // saved text is dropped, leaving both lists null.
                try {
                    str = HaNetworkManager.instance.appContext.getSharedPreferences("emas_network", 0).getString("filter", "");
                } catch (Throwable unused) {
                }
                try {
                    parseFilterConfig(str);
                } catch (JSONException unused2) {
                }
            }
        }
    }

    public NetworkRequestHandler(Context context, String str, OSSCredentialProvider credentialProvider, ClientConfiguration clientConfiguration) {
        try {
            String trim = str.trim();
            if (!trim.startsWith("http")) {
                trim = "http://" + trim;
            }
            this.whiteList = new URI(trim);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Endpoint must be a string like 'http://oss-cn-****.aliyuncs.com',or your cname like 'http://image.cnamedomain.com'!");
        }
        this.hostList = credentialProvider;
        this.eventSink = clientConfiguration;
        this.clientConfig = new OssClient(context, (URI) this.whiteList, credentialProvider, (ClientConfiguration) this.eventSink);
        this.scheme = new ThreadPools();
    }

    /**
     * Per-request execution context holding the HTTP client and the original request; scheme and
     * eventSink stay null.
     */
    public NetworkRequestHandler(HttpClient httpClient, OssRequest baseRequest) {
        this.clientConfig = new MediaTypes();
        this.hostList = httpClient;
        this.whiteList = baseRequest;
    }

    /**
     * Stores the pieces sendEvent needs; hostList gets a fixed transport name.
     */
    public NetworkRequestHandler(TransportContext transportContext, EncodingName encodingName, DispatchFactory dispatchFactory, EventDependencies eventDependencies) {
        this.whiteList = transportContext;
        this.hostList = "FCM_CLIENT_EVENT_LOGGING";
        this.clientConfig = encodingName;
        this.scheme = dispatchFactory;
        this.eventSink = eventDependencies;
    }

    /**
     * Returns "appId=<id>&timestamp=<millis>&sign=<hex>", where sign is the MD5 hex of that same
     * prefix plus "&" plus the MD5 hex of str2.
     */
    public static String signRequest(String str, String str2) {
        char[] cArr = AppUtils2.HEX_DIGITS;
        StringBuilder sb = new StringBuilder();
        sb.append("appId=");
        sb.append(str);
        sb.append("&timestamp=");
        // The timestamp is read once and appears in both the signed text and the returned prefix,
        // so they carry the same value.
        sb.append(System.currentTimeMillis());
        StringBuilder sb2 = new StringBuilder();
        sb2.append(sb.toString());
        sb2.append("&");
        // getBytes uses the platform default charset, so the digest of non-ASCII input depends on
        // that charset.
        byte[] bytes = str2.getBytes();
        byte[] signDigest = null;
        String str3 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            char[] cArr2 = new char[digest.length * 2];
            int i = 0;
            // Each byte becomes two hex characters, high nibble first; the mask after the shift
            // drops sign-extension bits, e.g. byte -1 gives index 15 twice.
            for (byte b : digest) {
                int i3 = i + 1;
                cArr2[i] = cArr[(b >>> 4) & 15];
                i = i3 + 1;
                cArr2[i3] = cArr[b & 15];
            }
            str3 = new String(cArr2);
        } catch (Exception unused) {
        }
        sb2.append(str3);
        byte[] signInput = sb2.toString().getBytes();
        if (signInput != null) {
            try {
                MessageDigest messageDigest2 = MessageDigest.getInstance("MD5");
                messageDigest2.update(signInput);
                signDigest = messageDigest2.digest();
            } catch (NoSuchAlgorithmException unused2) {
            }
        }
        String str4;
        if (signDigest != null) {
            StringBuilder sb3 = new StringBuilder(signDigest.length * 2);
            for (int i4 = 0; i4 < signDigest.length; i4++) {
                // Same hex encoding as above, here masking before the shift.
                sb3.append(cArr[(signDigest[i4] & 240) >>> 4]);
                sb3.append(cArr[signDigest[i4] & 15]);
            }
            str4 = sb3.toString();
        } else {
            str4 = "0000000000000000";
        }
        sb.append("&sign=");
        sb.append(str4);
        return sb.toString();
    }

    /**
     * Runs one object upload request synchronously. It builds the message, fills in missing
     * headers, submits a RequestTask with the client's retry count to the shared executor, and
     * blocks the calling thread until the task returns its HttpResponse.
     */
    public final HttpResponse performRequest(OssRequest ossRequest) throws ClientException, ServiceException {
        boolean z;
        OssClient ossClient = (OssClient) this.clientConfig;
        ossClient.getClass();
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.authorizationRequired = true;
        requestMessage.endpoint = ossClient.endpoint;
        requestMessage.method = 5;
        requestMessage.bucketName = ossRequest.bucketName;
        requestMessage.objectKey = ossRequest.objectKey;
        String str = ossRequest.uploadFilePath;
        if (str != null) {
            requestMessage.uploadFilePath = str;
        }
        HashMap hashMap = requestMessage.headers;
        // A Date header is added only when absent. The shared time offset is read under the
        // DeviceInfoHelper lock, and the value is formatted in GMT with a US locale so day and
        // month names stay in English.
        if (hashMap.get("Date") == null) {
            String str3;
            // Current time shifted by the stored offset, in HTTP date format
            synchronized (DeviceInfoHelper.class) {
                Date date = new Date(System.currentTimeMillis() + DeviceInfoHelper.timeOffset);
                DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                dateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
                str3 = dateFormat.format(date);
            }
            hashMap.put("Date", str3);
        }
        int i = requestMessage.method;
        if ((i == 4 || i == 5) && hashMap.get("Content-Type") == null) {
            String str4 = requestMessage.uploadFilePath;
            String str5 = requestMessage.objectKey;
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            String mimeTypeFromExtension;
            // The type comes from the extension after the last dot of the upload path, then of the
            // object key, and otherwise is application/octet-stream; e.g. "a/b.png" yields "png".
            // A name without a dot is looked up whole, because lastIndexOf returns -1 and the
            // substring starts at 0.
            if (str4 == null || (mimeTypeFromExtension = singleton.getMimeTypeFromExtension(str4.substring(str4.lastIndexOf(46) + 1))) == null) {
                if (str5 != null) {
                    mimeTypeFromExtension = singleton.getMimeTypeFromExtension(str5.substring(str5.lastIndexOf(46) + 1));
                    if (mimeTypeFromExtension == null) {
                        mimeTypeFromExtension = "application/octet-stream";
                    }
                } else {
                    mimeTypeFromExtension = "application/octet-stream";
                }
            }
            hashMap.put("Content-Type", mimeTypeFromExtension);
        }
        // HTTP DNS is used only when a DNS client is present and no proxy host system property is
        // set.
        requestMessage.httpDnsEnabled = ossClient.dnsClient != null && System.getProperty("http.proxyHost") == null;
        requestMessage.credentialProvider = ossClient.credentialProvider;
        HashMap hashMap2 = requestMessage.headers;
        // The user agent string is built once and cached in a static field for later requests.
        if (AgentInfo.USER_AGENT == null) {
            String versionSuffix = AgentInfo.getVersionSuffix();
            AgentInfo.USER_AGENT = "aliyun-sdk-android/2.4.0/" + versionSuffix;
        }
        hashMap2.put("User-Agent", AgentInfo.USER_AGENT);
        String host = ossClient.endpoint.getHost();
        // hostExcluded is true when the endpoint host ends with any lowercased entry of the custom
        // cname exclude list; e.g. host "img.a.com" with entry "A.com" matches.
        Iterator it2 = Collections.unmodifiableList(ossClient.configuration.getCustomCnameExcludeList()).iterator();
        while (true) {
            if (!it2.hasNext()) {
                z = false;
                break;
            }
            if (host.endsWith(((String) it2.next()).toLowerCase())) {
                z = true;
                break;
            }
        }
        requestMessage.hostExcluded = z;
        // A fresh execution context holding the HTTP client and the request is handed to the task,
        // with its eventSink cleared.
        NetworkRequestHandler executionContext = new NetworkRequestHandler(ossClient.httpClient, ossRequest);
        executionContext.eventSink = null;
        CountDownLatchHolder countDownLatchHolder = new CountDownLatchHolder(16);
        RequestTask requestTask = new RequestTask(requestMessage, countDownLatchHolder, executionContext, ossClient.maxRetryCount);
        Future submit = OssClient.EXECUTOR.submit(requestTask);
        TaskHandle taskHandle = new TaskHandle(14, (TaskOwner) null);
        taskHandle.future = submit;
        taskHandle.context = executionContext;
        // Failures are unwrapped: the task's own ClientException or ServiceException is rethrown
        // as is, and interruption or any other cause becomes a ClientException.
        try {
            return (HttpResponse) submit.get();
        } catch (InterruptedException e) {
            throw new ClientException(e.getMessage(), e);
        } catch (ExecutionException e2) {
            Throwable cause = e2.getCause();
            if (!(cause instanceof ClientException)) {
                if (cause instanceof ServiceException) {
                    throw ((ServiceException) cause);
                }
                throw new ClientException("Unexpected exception!" + cause.getMessage());
            }
            throw ((ClientException) cause);
        }
    }

    /**
     * Returns true when the JSON has success set to true, replacing the white list and the trace
     * id list with any non-empty arrays under data; a missing or empty array leaves the existing
     * list untouched. The casts assume whiteList and clientConfig hold lists or null, as they do
     * after the int constructor.
     */
    public final boolean parseFilterConfig(String str) throws JSONException {
        // Null or empty input is traced and returns false.
        if (TextUtils.isEmpty(str)) {
            DebugLog.trace();
            return false;
        }
        JSONObject jSONObject = new JSONObject(str);
        // getBoolean and getJSONObject throw JSONException when success or data is missing, which
        // the caller must handle.
        if (jSONObject.getBoolean("success")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            ArrayList arrayList = null;
            JSONArray optJSONArray = jSONObject2.optJSONArray("whiteList");
            ArrayList arrayList2 = null;
            if (optJSONArray != null) {
                ArrayList arrayList3 = new ArrayList();
                for (int i = 0; i != optJSONArray.length(); i++) {
                    arrayList3.add(optJSONArray.getString(i));
                }
                arrayList2 = arrayList3;
            }
            JSONArray optJSONArray2 = jSONObject2.optJSONArray("traceIdList");
            if (optJSONArray2 != null) {
                arrayList = new ArrayList();
                for (int i2 = 0; i2 != optJSONArray2.length(); i2++) {
                    arrayList.add(optJSONArray2.getString(i2));
                }
            }
            // An existing list is cleared and refilled in place, so readers holding it see the new
            // contents; CopyOnWriteArrayList keeps concurrent iteration from failing.
            if (arrayList2 != null && !arrayList2.isEmpty()) {
                List list = (List) this.whiteList;
                if (list == null) {
                    this.whiteList = new CopyOnWriteArrayList();
                } else {
                    list.clear();
                }
                ((List) this.whiteList).addAll(arrayList2);
            }
            if (arrayList != null && !arrayList.isEmpty()) {
                List list2 = (List) this.clientConfig;
                if (list2 == null) {
                    this.clientConfig = new CopyOnWriteArrayList();
                } else {
                    list2.clear();
                }
                ((List) this.clientConfig).addAll(arrayList);
            }
            return true;
        }
        // When the success flag is false, the error fields are read but not used, and false is
        // returned.
        jSONObject.optString("errorCode");
        jSONObject.optString("errorMsg");
        DebugLog.trace();
        return false;
    }

    /**
     * Wraps a messaging event in a transport event and schedules it. The stored context, name,
     * transformer and encoding are copied into an empty instance, and a null one raises
     * NullPointerException naming it. The event is then stamped with both clocks, its payload is
     * serialized with the stored encoding, and the send is handed to the dispatcher's executor.
     */
    public final void sendEvent(Event messagingEvent) {
        DispatchTask batchEvent = new DispatchTask(12);
        EventDependencies eventDependencies = (EventDependencies) this.eventSink;
        NetworkRequestHandler networkRequestHandler = new NetworkRequestHandler(4);
        TransportContext transportContext2 = (TransportContext) this.whiteList;
        if (transportContext2 == null) {
            throw new NullPointerException("Null transportContext");
        }
        networkRequestHandler.whiteList = transportContext2;
        networkRequestHandler.clientConfig = messagingEvent;
        String str = (String) this.hostList;
        if (str == null) {
            throw new NullPointerException("Null transportName");
        }
        networkRequestHandler.hostList = str;
        DispatchFactory dispatchFactory2 = (DispatchFactory) this.scheme;
        if (dispatchFactory2 == null) {
            throw new NullPointerException("Null transformer");
        }
        networkRequestHandler.scheme = dispatchFactory2;
        EncodingName encodingName2 = (EncodingName) this.clientConfig;
        if (encodingName2 == null) {
            throw new NullPointerException("Null encoding");
        }
        networkRequestHandler.eventSink = encodingName2;
        if (!"".isEmpty()) {
            String str3 = "Missing required properties:".concat("");
            throw new IllegalStateException(str3);
        }
        TransportContext transportContext3 = (TransportContext) networkRequestHandler.whiteList;
        String str2 = (String) networkRequestHandler.hostList;
        Event messagingEvent2 = (Event) networkRequestHandler.clientConfig;
        DispatchFactory dispatchFactory3 = (DispatchFactory) networkRequestHandler.scheme;
        EncodingName encodingName3 = (EncodingName) networkRequestHandler.eventSink;
        EventRuntime eventRuntime = (EventRuntime) eventDependencies;
        // The getClass calls throw NullPointerException early when the runtime, the event or the
        // context is null.
        eventRuntime.getClass();
        messagingEvent2.getClass();
        Priority priority = Priority.DEFAULT;
        transportContext3.getClass();
        // The context is rebuilt with the same backend name and extras but DEFAULT priority.
        TransportContextBuilder builder = TransportContext.builder();
        builder.setBackendName(transportContext3.backendName);
        builder.setPriority(priority);
        builder.extras = transportContext3.extras;
        TransportContext build = builder.build();
        HttpRequest httpRequest = new HttpRequest(3);
        httpRequest.autoMetadata = new HashMap();
        // Event time and uptime come from the runtime's two clocks at the moment of sending.
        httpRequest.eventMillis = ((ClockSource) eventRuntime.eventClock).getTimeMillis();
        httpRequest.uptimeMillis = ((ClockSource) eventRuntime.uptimeClock).getTimeMillis();
        httpRequest.setTransportName(str2);
        dispatchFactory3.getClass();
        byte[] byteArray = ((MessagingClientEventExtension) messagingEvent2.getPayload()).toByteArray();
        httpRequest.setEncodedPayload(new EncodedPayload(encodingName3, byteArray));
        httpRequest.extra = null;
        EventInternal build2 = httpRequest.build();
        EventScheduler dispatcher = (EventScheduler) eventRuntime.dispatcher;
        dispatcher.getClass();
        UiTaskRunner uiTaskRunner = new UiTaskRunner(dispatcher, build, batchEvent, build2, 0);
        ((Executor) dispatcher.executor).execute(uiTaskRunner);
    }

    public static boolean matchesFilter(String str, String str2) {
        try {
            if (str.startsWith("/") && str.endsWith("/")) {
                return Pattern.matches(str.substring(1, str.lastIndexOf(47)), str2);
            }
            return str2.trim().contains(str.trim());
        } catch (Exception unused) {
            return false;
        }
    }
}
