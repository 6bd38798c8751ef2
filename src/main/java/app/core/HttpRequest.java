package app.core;

import android.app.Activity;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * An HTTP request to send: method, absolute URL, headers and, for POST, a body. Made with a kind
 * of 3 it is instead an event being put together for the event store, which build() turns into an
 * EventInternal. Made with a context, a group and a kind of 4 it loads the group's idle list.
 */
public final class HttpRequest {
    public final String method;
    public final String url;
    public final Map<String, String> headers;
    public final HttpBody body;

    /** Kind 3: the event's parts. */
    public String transportName;
    public Integer code;
    public EncodedPayload encodedPayload;
    public long eventMillis;
    public long uptimeMillis;
    public Map autoMetadata;
    /** Set by some senders; the event does not carry it. */
    public Object extra;
    /** The idle list's adapter, when this loads a group's idle list. */
    public Object listAdapter;

    /** Kind 4: the screen, the group and the days and accounts the idle list is asked for. */
    public Context context;
    public String groupId;
    public Calendar startDate;
    public Calendar endDate;
    public List targetAccounts;

    public HttpRequest(int kind) {
        this(null, null, null, null);
    }

    public HttpRequest(Context context, String groupId, int kind) {
        this(null, null, null, null);
        this.context = context;
        this.groupId = groupId;
    }

    /** The idle list shown, for export; empty before one is loaded. */
    public final ArrayList getIdleList() {
        IdleListAdapter adapter = (IdleListAdapter) this.listAdapter;
        return adapter == null || adapter.items == null ? new ArrayList() : new ArrayList(adapter.items);
    }

    /**
     * Asks for the idle list over whole days from startDate to endDate (times in GMT+8) and shows
     * it in adapter on the UI thread. A failure leaves the list as it was.
     */
    public final void requestIdleList(IdleListAdapter adapter) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Calendar start = (Calendar) this.startDate.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) this.endDate.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        HashMap params = new HashMap();
        params.put("groupId", this.groupId);
        params.put("startTime", format.format(start.getTime()));
        params.put("endTime", format.format(end.getTime()));
        if (this.targetAccounts != null && !this.targetAccounts.isEmpty()) {
            params.put("targetTxAccounts", this.targetAccounts);
        }
        WorkbenchApi api = AppContainer.get(this.context).workbenchApi;
        ServiceBundle config = api.env;
        String url = HttpUtils.concat(new StringBuilder(), (String) config.baseUrl, "/api/v1/workbench/group/statistics/idle-list");
        HttpRequest request = HttpUtils.buildPostRequest(url, Preconditions.createBody(api.gson.toJson(params), MediaTypes.JSON_TYPE));
        HttpClient client = (HttpClient) config.client;
        final Activity activity = (Activity) this.context;
        HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(api, new ApiCallback3() {
            @Override
            public void onSuccess(Object data) {
                // The members are looked up before the rows show (DispatchTask4 9); without them
                // the rows show as kind 12 has them.
                ListItemHolder idle = (ListItemHolder) data;
                ArrayList<String> ids = new ArrayList<>();
                for (ListItem item : (List<ListItem>) idle.getItems()) {
                    if (!item.getTxAccount().startsWith("[[mock]]")) {
                        ids.add(item.getTxAccount());
                    }
                }
                AppUtils2.fetchGroupMembers(groupId, ids, new ResultCallback7() {
                    @Override
                    public void onResult(Map map) {
                        activity.runOnUiThread(new DispatchTask4(idle, map, adapter, 9));
                    }

                    @Override
                    public void onError(int code, String message) {
                        activity.runOnUiThread(new DispatchRunnable2(idle, 12, adapter));
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                Logger2.e("DataStatistics", "getIdleList failed: " + code + ", " + message);
            }
        }, 15));
    }

    public HttpRequest(String method, String url, Map<String, String> headers, HttpBody body) {
        this.method = method;
        this.url = url;
        this.headers = headers != null ? headers : new LinkedHashMap<String, String>();
        this.body = body;
    }

    public final HttpRequest setTransportName(String transportName) {
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        this.transportName = transportName;
        return this;
    }

    public final HttpRequest setEncodedPayload(EncodedPayload encodedPayload) {
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        this.encodedPayload = encodedPayload;
        return this;
    }

    public final HttpRequest addMetadata(String key, String value) {
        if (this.autoMetadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        this.autoMetadata.put(key, value);
        return this;
    }

    /** The event; transport name, payload and metadata must have been set. */
    public final EventInternal build() {
        String missing = "";
        if (this.transportName == null) {
            missing += " transportName";
        }
        if (this.encodedPayload == null) {
            missing += " encodedPayload";
        }
        if (this.autoMetadata == null) {
            missing += " autoMetadata";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new EventInternal(this.transportName, this.code, this.encodedPayload, this.eventMillis, this.uptimeMillis, this.autoMetadata);
    }
}
