/*
 * Gives one object many unrelated callback roles: it implements many library interfaces, and the
 * kind fixed in the constructor picks, inside several of them, which behaviour runs. apply turns a
 * SQLite database, a cursor or an error into a query result, and kind 13 hands its rows to a new
 * kind-17 instance for mapping. create parses a serialized AES key into a key object, and
 * construct returns an empty collection. Most of the other methods pass their argument straight to
 * one call. Apart from the final kind, no state is kept, so one instance can serve repeated calls.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.aliyun.emas.apm.ApmCommonRegistrar;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.ComponentRegistrarProcessor;
import com.aliyun.emas.apm.inject.Deferred;
import com.aliyun.emas.apm.inject.Provider;
import com.aliyun.emas.apm.mem.monitor.javaleak.analysis.HeapAnalysisService;
import com.aliyun.emas.apm.mem.monitor.javaleak.send.JavaLeakService;
import com.aliyun.emas.apm.platforminfo.LibraryVersionComponent;
import com.aliyun.emas.apm.settings.EventRule;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.meldero.maiyou.chat.CommonGroupListActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ClassicUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.List;

public final class DispatchTask implements ObjectConstructor, ContactListView.OnItemClickListener, ViewBooleanCheck,
        LibraryVersionComponent.a, ComponentRegistrarProcessor, Deferred.DeferredHandler, Continuation,
        OnSuccessListener, ValueMapper, KeyMaker, HeapAnalyzer.ProgressListener {

    /**
     * The input's type must match the kind: 13 takes a database, 14 and 16 a Throwable, and every
     * other kind a Cursor. A mismatch fails with ClassCastException.
     */
    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 13: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                EncodingName encoding = CursorMapper.DEFAULT_ENCODING;
                // The join returns only contexts that have at least one event, and distinct keeps
                // a context with many events to one row. The kind-17 mapper reads columns 1 to 3
                // by position, so the select order must stay as written; the empty String array
                // supplies no bind arguments because the query has no placeholders.
                return (List) CursorMapper.map(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new DispatchTask(17));
            }
            case 14: {
                Throwable error = (Throwable) input;
                EncodingName encoding = CursorMapper.DEFAULT_ENCODING;
                // Kind 14 never returns. It wraps the Throwable as the cause, so the original
                // failure stays in the stack trace.
                throw new DatabaseTimeoutException("Timed out while trying to open db.", error);
            }
            case 15: {
                Cursor cursor = (Cursor) input;
                EncodingName encoding = CursorMapper.DEFAULT_ENCODING;
                // Only the first row is read. Its first column comes back as a Long, and an empty
                // cursor gives 0L.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 16: {
                Throwable error = (Throwable) input;
                EncodingName encoding = CursorMapper.DEFAULT_ENCODING;
                // Same pattern as kind 14: always throws, keeping the cause, but with the lock
                // message.
                throw new DatabaseTimeoutException("Timed out while trying to acquire the lock.", error);
            }
            case 17: {
                Cursor cursor = (Cursor) input;
                EncodingName encoding = CursorMapper.DEFAULT_ENCODING;
                ArrayList result = new ArrayList<>();

                // Builds one TransportContext per row, in cursor order. Column 0 (_id) is selected
                // but not read here.
                while (cursor.moveToNext()) {
                    TransportContextBuilder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    // The priority column holds an int, which PriorityMapping.getPriority turns
                    // into the priority value the builder takes.
                    builder.setPriority(PriorityMapping.getPriority(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    byte[] payload;
                    // A null extras column stays null rather than becoming an empty array.
                    // Otherwise the text is Base64-decoded with flags 0, Android's default
                    // alphabet; malformed text makes Base64.decode throw IllegalArgumentException.
                    if (extras == null) {
                        payload = null;
                    } else {
                        payload = Base64.decode(extras, 0);
                    }

                    builder.extras = payload;
                    result.add(builder.build());
                }

                return result;
            }
            case 18: {
                Cursor cursor = (Cursor) input;
                EncodingName encoding = CursorMapper.DEFAULT_ENCODING;
                boolean hasRows;
                // True when the cursor holds at least one row. getCount does not move the cursor,
                // so a later read still starts before the first row.
                if (cursor.getCount() > 0) {
                    hasRows = true;
                } else {
                    hasRows = false;
                }

                return hasRows;
            }
            case 19:
                // Advances the cursor by one row and reports whether that row exists.
                return ((Cursor) input).moveToNext();
            case 20: {
                Cursor cursor = (Cursor) input;
                EncodingName encoding = CursorMapper.DEFAULT_ENCODING;
                Long value;
                // Like kind 15 but returns null for an empty cursor, so a caller can tell "no row"
                // apart from a stored 0.
                if (cursor.moveToNext()) {
                    value = cursor.getLong(0);
                } else {
                    value = null;
                }

                return value;
            }
            // Any unlisted kind, including 0 to 12 and anything above 20, lands here. It
            // concatenates the first-column blob of every row in row order; for example, blobs of
            // 3 and 5 bytes give one 8-byte array.
            default: {
                Cursor cursor = (Cursor) input;
                EncodingName encoding = CursorMapper.DEFAULT_ENCODING;
                ArrayList result = new ArrayList<>();
                int size = 0;

                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    result.add(blob);
                    size += blob.length;
                }

                // joins all blobs into one array
                byte[] bytes = new byte[size];
                // Two passes are needed: the first loop sums the lengths so the target can be
                // sized exactly. Here index is the write offset, moved past each copied blob so
                // they sit end to end.
                int index = 0;
                for (int i = 0; i < result.size(); i++) {
                    byte[] array = (byte[]) result.get(i);
                    System.arraycopy(array, 0, bytes, index, array.length);
                    index += array.length;
                }

                return bytes;
            }
        }
    }

    /**
     * Turns a serialized key into a key object. Kind 25 handles AES-EAX, and every other kind
     * handles AES-GCM. Each check runs before the builders, so bad input throws before any key is
     * made, and the input must be a KeySerialization.
     */
    @Override
    public AppUtils2 create(KeyProto serializedKey) throws GeneralSecurityException {
        ReferenceType keyAccess = ReferenceType.INSTANCE;
        // Both branches fix the tag at 16 bytes; it is never read from the proto.
        Integer tagSize = 16;
        switch (this.kind) {
            case 25: {
                KeySerialization template = (KeySerialization) serializedKey;
                TypePair typePair = AesEaxKeys.HEAD;
                // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException.
                // A caller that catches only the declared exception will not catch it.
                if (!template.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    // Parses with an empty extension registry. Malformed bytes raise
                    // InvalidProtocolBufferException2, which the catch below turns into a
                    // GeneralSecurityException without its cause.
                    AesEaxKeyProto keyProto = AesEaxKeyProto.parse(template.value, ExtensionRegistry.getEmptyRegistry());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    EaxParamsBuilder paramsBuilder = new EaxParamsBuilder();
                    int keySize = keyProto.getKeyValue().size();
                    // For example, a 20-byte key is rejected. InvalidAlgorithmParameterException
                    // is a GeneralSecurityException, so it still matches the method's throws
                    // clause.
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                Integer.valueOf(keySize)));
                    }
                    paramsBuilder.keySize = keySize;
                    int ivSize = keyProto.getParams().getIvSize();
                    // The EAX IV size comes from the proto's params and must be 12 or 16 bytes;
                    // any other value throws.
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                Integer.valueOf(ivSize)));
                    }
                    paramsBuilder.ivSize = ivSize;
                    paramsBuilder.tagSize = tagSize;

                    ErrorHandler prefixType = template.outputPrefixType;
                    EaxPrefixType variant;
                    // Maps by enum ordinal, not by number: 1 gives the Tink prefix, 2 and 4 both
                    // give the crunchy prefix, and 3 gives no prefix. Ordinal 0 and any other
                    // value throw. Reordering the ErrorHandler constants would change this
                    // mapping, and the error message reports getNumber rather than the ordinal.
                    switch (prefixType.ordinal()) {
                        case 1:
                            variant = EaxPrefixType.tinkPrefix;
                            break;
                        case 2:
                        case 4:
                            variant = EaxPrefixType.crunchyPrefix;
                            break;
                        case 3:
                            variant = EaxPrefixType.noPrefix;
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                    }

                    paramsBuilder.variant = variant;
                    AesEaxParameters parameters = paramsBuilder.build();
                    BatchEvent keyBuilder = new BatchEvent();
                    keyBuilder.parameters = parameters;
                    // The key bytes are taken from the proto with toByteArray. idRequirement is
                    // copied unchanged from the serialization.
                    keyBuilder.payload = CallbackDispatcher.fromBytes(keyProto.getKeyValue().toByteArray(), keyAccess);
                    keyBuilder.idRequirement = template.idRequirement;
                    return keyBuilder.buildEax();
                } catch (InvalidProtocolBufferException2 e) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            }
            // The GCM branch makes the same type-URL, version and key-size checks, but reads no IV
            // size from the proto.
            default: {
                KeySerialization template = (KeySerialization) serializedKey;
                TypePair typePair = KeyTemplates2.aesGcmKeyManager;
                if (!template.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    KeyValueMessage keyProto = KeyValueMessage.parseFrom(template.value, ExtensionRegistry.getEmptyRegistry());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    PolicyConsentManager paramsBuilder = new PolicyConsentManager(9);
                    int keySize = keyProto.getKeyValue().size();
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                Integer.valueOf(keySize)));
                    }
                    // On this builder, context receives the key size, prefs the IV size, gson the
                    // tag size and, below, store the prefix variant.
                    paramsBuilder.context = keySize;
                    // The GCM IV is always 12 bytes, whatever the serialized key holds.
                    paramsBuilder.prefs = 12;
                    paramsBuilder.gson = tagSize;

                    ErrorHandler prefixType = template.outputPrefixType;
                    OutputPrefixType variant;
                    // Uses the same ordinal mapping as the EAX branch, yielding OutputPrefixType
                    // values instead.
                    switch (prefixType.ordinal()) {
                        case 1:
                            variant = OutputPrefixType.tinkPrefix;
                            break;
                        case 2:
                        case 4:
                            variant = OutputPrefixType.crunchyPrefix;
                            break;
                        case 3:
                            variant = OutputPrefixType.noPrefix;
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                    }

                    paramsBuilder.store = variant;
                    AesAeadParameters parameters = paramsBuilder.buildParams();
                    BatchEvent keyBuilder = new BatchEvent((Object) null);
                    keyBuilder.parameters = parameters;
                    keyBuilder.payload = CallbackDispatcher.fromBytes(keyProto.getKeyValue().toByteArray(), keyAccess);
                    keyBuilder.idRequirement = template.idRequirement;
                    return keyBuilder.buildGcm();
                } catch (InvalidProtocolBufferException2 e) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            }
        }
    }

    /**
     * Opens a chat for the clicked contact. The title is the remark when set, else the nickname,
     * else the id. For example, an empty remark with nickname "Ann" gives "Ann", and an empty
     * remark and nickname give the id.
     */
    @Override
    public void onItemClick(int position, ContactItemBean contact) {
        int defaultValue = CommonGroupListActivity.defaultValue;
        String title;
        if (TextUtils.isEmpty(contact.getRemark())) {
            title = contact.getId();
            if (!TextUtils.isEmpty(contact.getNickName())) {
                title = contact.getNickName();
            }
        } else {
            title = contact.getRemark();
        }

        ClassicUIUtils.startChatActivity(contact.getId(), 2, title, contact.getGroupType());
    }

    // selects which of the implemented behaviours this instance performs
    public final int kind;

    /**
     * The kind is fixed for the object's life, and the same number means different things to
     * different methods. For example, kind 2 makes construct return an ArrayDeque and makes a call
     * ApmCommonRegistrar.h.
     */
    public DispatchTask(int i) {
        this.kind = i;
    }

    @Override
    public void handle(Provider provider) {
        // The handler of a deferred that nobody waits on: the provider is not used.
    }

    /**
     * The kind is not checked here: any instance used as this listener passes each step to
     * HeapAnalysisService.onAnalysisStep.
     */
    @Override
    public void onAnalysisProgress(HeapStep step) {
        // Kind 8 is the heap analyzer's progress listener: the step is logged.
        HeapAnalysisService.onAnalysisStep(step);
    }

    /**
     * The success value must be an EventRule, which goes to RemoteLogController.handleRule; any
     * other type fails the cast.
     */
    @Override
    public void onSuccess(Object obj) {
        com.aliyun.emas.apm.remote.log.RemoteLogController.handleRule((EventRule) obj);
    }

    /**
     * Kinds 2, 3 and 4 pick ApmCommonRegistrar.h, f and e, and every other kind picks g. The
     * argument must be a Context.
     */
    @Override
    public String a(Object obj) {
        switch (kind) {
            case 2:
                return ApmCommonRegistrar.h((Context) obj);
            case 3:
                return ApmCommonRegistrar.f((Context) obj);
            case 4:
                return ApmCommonRegistrar.e((Context) obj);
            default:
                return ApmCommonRegistrar.g((Context) obj);
        }
    }

    /**
     * Returns the registrar's own component list, whatever the kind.
     */
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    /**
     * The continuation's result is whatever JavaLeakService.handleReportResult returns for the
     * finished task.
     */
    @Override
    public Object then(Task task) {
        return JavaLeakService.handleReportResult(task);
    }

    /**
     * Passes only while the view currently holds focus.
     */
    @Override
    public boolean test(View view) {
        return view.hasFocus();
    }

    /**
     * Each call returns a fresh, empty instance, so callers may fill it without affecting other
     * calls.
     */
    @Override
    public Object construct() {
        // Kinds 0 to 5 each build their own default collection, in the order gson picks them
        // (sorted set, set, queue, list, sorted map, map). Every other kind, including
        // negatives, builds gson's string-keyed map.
        switch (kind) {
            case 0:
                return new TreeSet();
            case 1:
                return new LinkedHashSet();
            case 2:
                return new ArrayDeque();
            case 3:
                return new ArrayList();
            case 4:
                return new TreeMap();
            case 5:
                return new LinkedHashMap();
            default:
                return new LinkedTreeMap();
        }
    }
}
