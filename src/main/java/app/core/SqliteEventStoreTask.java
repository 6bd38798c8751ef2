/*
 * One callback class whose work depends on mode and on which interface method is called; store,
 * input and extra are cast to different types for each use. apply does event-store database work:
 * mode 1 inserts an event, mode 2 runs a statement and a query and then purges retried events,
 * mode 3 rebuilds persisted events from a cursor, and any other mode builds a metrics snapshot.
 * provide stores an event by running mode 1 inside a transaction, then schedules work. The other
 * methods update a range label, start a coroutine tied to a disposable slot, or forward UI clicks.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.popmenu.ChatPopMenu;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SqliteEventStoreTask implements ValueProvider2, ValueMapper, RangeChangeListener, ChatPopMenu.ChatPopMenuAction.OnClickListener, BottomSelectSheet.BottomSelectSheetOnClickListener {
    /**
     * Only apply reads mode; every other method ignores it and relies on how the fields were
     * filled.
     */
    public final int mode;
    /**
     * Typed Object and cast in each method, so pairing a mode or method with the wrong field types
     * throws ClassCastException.
     */
    public final Object store;
    public final Object input;
    public final Object extra;

    public SqliteEventStoreTask(Object store, Object input, Object extra, int mode) {
        this.mode = mode;
        this.store = store;
        this.input = input;
        this.extra = extra;
    }

    /**
     * The second and third arguments are stored swapped: extra takes the second and input the
     * third. provide relies on this, because its mode 1 call puts the event in extra and the
     * context in input.
     */
    public SqliteEventStoreTask(CursorMapper mapper, Object extra, TransportContext transportContext, int mode) {
        this.mode = mode;
        this.store = mapper;
        this.extra = extra;
        this.input = transportContext;
    }

    @Override
    public Object apply(Object obj) {
        // CACHE_FULL serves both as the drop reason when storage is full and as the mapping for
        // reason code 2.
        CardData cacheFullReason = CardData.CACHE_FULL;
        // Zero is written as the initial next_request_ms and num_attempts.
        Integer num = 0;
        // Payload chunks are numbered from 1.
        int sequence = 1;
        int i = this.mode;
        Object input = this.input;
        Object extra = this.extra;
        Object store = this.store;
        switch (i) {
            case 1:
                CursorMapper mapper = (CursorMapper) store;
                EventInternal event = (EventInternal) extra;
                TransportContext context = (TransportContext) input;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                EncodingName encodingName = CursorMapper.DEFAULT_ENCODING;
                long simpleQueryForLong = mapper.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // Database size is page_count times page_size: for example, 1000 pages of 4096
                // bytes give 4,096,000 bytes. Both are read through mapper.getDb(), not the
                // database argument.
                long dbSize = mapper.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong;
                StoreConfig limits = mapper.config;
                Long result;
                if (dbSize >= limits.maxStorageBytes) {
                    // Storage is full: record the dropped event instead of inserting it
                    String str = event.transportName;
                    // Inside a transaction, this records one dropped event for the transport name.
                    // Returning -1 makes provide skip its PersistedEvent.
                    mapper.inTransaction(new DroppedEventRecorder(1L, str, cacheFullReason));
                    result = -1L;
                } else {
                    // An existing context row is reused; otherwise a new row is inserted and its
                    // row id is used.
                    Long contextId = CursorMapper.findContextId(database, context);
                    long longValue;
                    if (contextId != null) {
                        longValue = contextId.longValue();
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", context.backendName);
                        contentValues.put("priority", Integer.valueOf(PriorityMapping.getValue(context.priority)));
                        contentValues.put("next_request_ms", num);
                        byte[] extras = context.extras;
                        if (extras != null) {
                            // Base64 flag 0 is Base64.DEFAULT; extras is left out when null.
                            contentValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        longValue = database.insert("transport_contexts", null, contentValues);
                    }
                    byte[] payload = event.encodedPayload.bytes;
                    int length = payload.length;
                    int maxChunk = limits.maxBlobBytes;
                    boolean inline;
                    // A payload exactly maxBlobBytes long still counts as inline.
                    if (length <= maxChunk) {
                        inline = true;
                    } else {
                        inline = false;
                    }
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", Long.valueOf(longValue));
                    contentValues2.put("transport_name", event.transportName);
                    contentValues2.put("timestamp_ms", Long.valueOf(event.eventMillis));
                    contentValues2.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                    contentValues2.put("payload_encoding", event.encodedPayload.encoding.name);
                    contentValues2.put("code", event.code);
                    contentValues2.put("num_attempts", num);
                    contentValues2.put("inline", Boolean.valueOf(inline));
                    // Non-inline events keep an empty payload in the events row; the bytes go to
                    // event_payloads, keyed by the new row id.
                    contentValues2.put("payload", inline ? payload : new byte[0]);
                    long insert = database.insert("events", null, contentValues2);
                    if (!inline) {
                        // Payloads above the per-row limit are stored as numbered chunks
                        int ceil = (int) Math.ceil((double) payload.length / maxChunk);
                        for (; sequence <= ceil; sequence++) {
                            // The chunks cover [0,1000), [1000,2000) and [2000,2500); Math.min
                            // cuts the last chunk off at the payload end.
                            byte[] copyOfRange = Arrays.copyOfRange(payload, (sequence - 1) * maxChunk, Math.min(sequence * maxChunk, payload.length));
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(insert));
                            contentValues3.put("sequence_num", Integer.valueOf(sequence));
                            contentValues3.put("bytes", copyOfRange);
                            database.insert("event_payloads", null, contentValues3);
                        }
                    }
                    // Each metadata entry becomes one event_metadata row linked to the new event
                    // id.
                    for (Iterator iterator = Collections.unmodifiableMap(event.autoMetadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry metadataEntry = (Map.Entry) iterator.next();
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insert));
                        contentValues4.put("name", (String) metadataEntry.getKey());
                        contentValues4.put("value", (String) metadataEntry.getValue());
                        database.insert("event_metadata", null, contentValues4);
                    }
                    result = insert;
                }
                return result;
            case 2:
                CursorMapper mapper2 = (CursorMapper) store;
                // In mode 2, input holds the SQL statement and extra holds the query. The
                // statement runs first, so the query and the later purge both see its changes.
                String statementSql = (String) input;
                String querySql = (String) extra;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                EncodingName encodingName2 = CursorMapper.DEFAULT_ENCODING;
                db.compileStatement(statementSql).execute();
                // withCursor hands the query cursor to a mode 2 LogEventDbFunction built on this
                // mapper.
                CursorMapper.withCursor(db.rawQuery(querySql, null), new LogEventDbFunction(mapper2, 2));
                // After the cursor is processed, events with 16 or more attempts are deleted.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            case 3:
                CursorMapper mapper3 = (CursorMapper) store;
                List list = (List) extra;
                TransportContext context2 = (TransportContext) input;
                Cursor cursor = (Cursor) obj;
                EncodingName encodingName3 = CursorMapper.DEFAULT_ENCODING;
                // Columns read here: 0 row id, 1 transport name, 2 timestamp, 3 uptime, 4
                // encoding, 5 inline payload, 6 code, 7 inline flag.
                while (cursor.moveToNext()) {
                    long rowId = cursor.getLong(0);
                    int inline2 = cursor.getInt(7) != 0 ? 1 : 0;
                    HttpRequest httpRequest = new HttpRequest(3);
                    httpRequest.autoMetadata = new HashMap<>();
                    httpRequest.setTransportName(cursor.getString(1));
                    httpRequest.eventMillis = cursor.getLong(2);
                    httpRequest.uptimeMillis = cursor.getLong(3);
                    if (inline2 != 0) {
                        String encoding = cursor.getString(4);
                        // A null encoding falls back to DEFAULT_ENCODING.
                        httpRequest.setEncodedPayload(new EncodedPayload(encoding == null ? CursorMapper.DEFAULT_ENCODING : new EncodingName(encoding), cursor.getBlob(5)));
                    } else {
                        String encoding = cursor.getString(4);
                        // Non-inline payloads come from event_payloads rows for this event,
                        // ordered by sequence_num. That cursor goes to DispatchTask(21), whose
                        // byte[] result becomes the payload.
                        httpRequest.setEncodedPayload(new EncodedPayload(encoding == null ? CursorMapper.DEFAULT_ENCODING : new EncodingName(encoding), (byte[]) CursorMapper.withCursor(mapper3.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(rowId)}, null, null, "sequence_num"), new DispatchTask(21))));
                    }
                    // code is set only when column 6 is not SQL NULL.
                    if (!cursor.isNull(6)) {
                        httpRequest.code = cursor.getInt(6);
                    }
                    EventInternal restored = httpRequest.build();
                    // Each row is added to the caller's list with its row id and the shared
                    // context.
                    list.add(new PersistedEvent(rowId, context2, restored));
                }
                return null;
            default:
                CursorMapper mapper4 = (CursorMapper) store;
                Map map = (Map) input;
                ServiceBundle serviceBundle = (ServiceBundle) extra;
                Cursor cursor2 = (Cursor) obj;
                EncodingName encodingName4 = CursorMapper.DEFAULT_ENCODING;
                // Rows are grouped by the string in column 0, each with a reason code and a count.
                while (cursor2.moveToNext()) {
                    String string = cursor2.getString(0);
                    int reasonCode = cursor2.getInt(1);
                    CardData reason = CardData.REASON_UNKNOWN;
                    // Codes 1 to 6 map to named reasons, and 0 stays REASON_UNKNOWN. Any other
                    // code is logged and also treated as unknown. Example: code 2 becomes
                    // CACHE_FULL.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = CardData.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = cacheFullReason;
                        } else if (reasonCode == 3) {
                            reason = CardData.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = CardData.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = CardData.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = CardData.SERVER_ERROR;
                        } else {
                            DeviceInfoHelper.warn("SQLiteEventStore", "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                        }
                    }
                    long count = cursor2.getLong(2);
                    // The list for a key is created the first time that key appears, so repeated
                    // keys add to one list.
                    if (!map.containsKey(string)) {
                        map.put(string, new ArrayList());
                    }
                    List list2 = (List) map.get(string);
                    ReasonCountBuilder countBuilder = new ReasonCountBuilder(1);
                    countBuilder.reason = reason;
                    countBuilder.count = count;
                    // The added item takes its values from count and reason directly.
                    list2.add(new TimestampedItem(count, reason));
                }
                // serviceBundle.secondary must already hold a List; each group is appended to it
                // with an unmodifiable copy of its items.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int defaultCount = NamedItems.defaultFlag;
                    NamedListBuilder listBuilder = new NamedListBuilder(1);
                    listBuilder.name = (String) entry.getKey();
                    listBuilder.items = (List) entry.getValue();
                    NamedItems namedItems = new NamedItems(listBuilder.name, Collections.unmodifiableList(listBuilder.items));
                    ((List) serviceBundle.secondary).add(namedItems);
                }
                long timeMillis = ((WallTimeClock) mapper4.clock).getTime();
                // The time range is computed inside a transaction from the current wall-clock
                // time.
                serviceBundle.primary = (TimeRange) mapper4.inTransaction(new LogEventStateMapper(timeMillis, 0));
                AnimatorHolder holder = new AnimatorHolder();
                MetricsBuilder metricsBuilder = new MetricsBuilder(0);
                long simpleQueryForLong2 = mapper4.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // Current size is computed the same way as in mode 1. The maximum comes from
                // StoreConfig.DEFAULT, not mapper.config.
                long simpleQueryForLong3 = mapper4.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong2;
                metricsBuilder.currentBytes = simpleQueryForLong3;
                metricsBuilder.maxBytes = StoreConfig.DEFAULT.maxStorageBytes;
                StorageMetrics storageMetrics = new StorageMetrics(metricsBuilder.currentBytes, metricsBuilder.maxBytes);
                holder.content = storageMetrics;
                serviceBundle.quaternary = new GlobalMetrics(storageMetrics);
                serviceBundle.tertiary = (String) mapper4.namespaceSupplier.get();
                // The snapshot is assembled from the bundle fields filled above, with the grouped
                // list wrapped as unmodifiable.
                return new MetricsSnapshot((TimeRange) serviceBundle.primary, Collections.unmodifiableList((List) serviceBundle.secondary), (GlobalMetrics) serviceBundle.quaternary, (String) serviceBundle.tertiary);
        }
    }

    @Override
    public void onRangeChanged(int i, int i2) {
        // store and input are single-element int arrays that act as out-values for the range start
        // and end.
        int[] iArr = (int[]) this.store;
        int[] iArr2 = (int[]) this.input;
        TextView textView = (TextView) this.extra;
        int defaultValue = ClockInRecordsActivity.DEFAULT_VALUE;
        iArr[0] = i;
        iArr2[0] = i2;
        // Example: 9 and 18 show as "9:00 - 18:00".
        textView.setText(String.format(Locale.CHINA, "%d:00 - %d:00", i, i2));
    }

    @Override
    public Object provide() {
        EventScheduler scheduler = (EventScheduler) this.store;
        TransportContext transportContext = (TransportContext) this.input;
        EventInternal eventInternal = (EventInternal) this.extra;
        CursorMapper eventStore = (CursorMapper) scheduler.eventStore;
        Object[] logArgs = {transportContext.priority, eventInternal.transportName, transportContext.backendName};
        String tag = DeviceInfoHelper.logTag("SQLiteEventStore");
        // Level 3 is Log.DEBUG; the formatted string is built only when that level is enabled for
        // the tag.
        if (Log.isLoggable(tag, 3)) {
            String.format("Storing event with priority=%s, name=%s for destination %s", logArgs);
        }
        // The overload with a CursorMapper and a TransportContext is chosen here, putting the
        // event in extra and the context in input. apply then returns -1 when storage is full.
        long rowId = (Long) eventStore.inTransaction(new SqliteEventStoreTask(eventStore, eventInternal, transportContext, 1));
        // A PersistedEvent is built only for a real row id; provide still returns null either way.
        if (rowId >= 1) {
            new PersistedEvent(rowId, transportContext, eventInternal);
        }
        ((WorkScheduler) scheduler.workScheduler).schedule(transportContext, 1, false);
        return null;
    }

    public void subscribe(DisposableSlot slot) {
        ContextProvider scopeProvider = (ContextProvider) this.store;
        ContextElement contextElement = (ContextElement) this.input;
        Function22 block = (Function22) this.extra;
        // The coroutine runs in the provider's context combined with the element and reports to
        // the given slot.
        ClassLoaderHolder combined = ClassLoaderHolder.combineContext(scopeProvider, contextElement);
        EmitterCoroutine coroutine = new EmitterCoroutine(combined, slot);
        CancelAction cancelAction = new CancelAction(coroutine);
        AtomicDisposable atomicDisposable = new AtomicDisposable(cancelAction);
        // Swap the new disposable into the slot unless the slot has already been disposed
        while (true) {
            Disposable current = (Disposable) slot.get();
            // If the slot is already disposed, the new disposable is disposed at once.
            if (current == DisposedState.DISPOSED) {
                atomicDisposable.dispose();
                break;
            }
            boolean success = false;
            while (true) {
                // The inner loop retries the swap while the slot still holds the same value. If
                // another thread changed the slot, the outer loop reads it again.
                if (slot.compareAndSet(current, atomicDisposable)) {
                    success = true;
                    break;
                } else if (slot.get() != current) {
                    break;
                }
            }
            if (!success) {
                continue;
            }
            if (current != null) {
                // The replaced disposable is disposed only after the swap succeeds, so the slot
                // never loses its value in between.
                current.dispose();
            }
            break;
        }
        // The block starts only after its disposable has been installed in the slot or disposed.
        coroutine.start(1, coroutine, block);
    }

    @Override
    public void onClick() {
        // Forwards the click to MessageRecyclerView.x with the stored view, message and chat info.
        MessageRecyclerView.x((MessageRecyclerView) this.store, (TUIMessageBean) this.input, (ChatInfo) this.extra);
    }

    @Override
    public void onSheetClick(int i) {
        // Passes the chosen sheet index with the stored layout, input card and string to
        // GroupInfoLayout.u.
        GroupInfoLayout.u((GroupInfoLayout) this.store, (PopupInputCard) this.input, (String) this.extra, i);
    }
}
