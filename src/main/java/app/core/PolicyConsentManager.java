/*
 * A multi-role class that keeps four untyped Object fields (context, prefs, gson, store). Each
 * constructor fills these fields with different types, and each method casts them back to the
 * types its matching constructor stored. The roles include a policy-consent store kept in
 * SharedPreferences and uploaded over HTTP, keyset and parameter builders for keyed primitives,
 * emoji metadata indexing, a Flutter channel wrapper, log-interceptor chains, a flow-to-channel
 * bridge and an event scheduler. Calling a method on an instance built by the wrong constructor
 * fails with ClassCastException or NullPointerException.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 协议同意管理器
 * 管理用户对协议的同意状态
 */
public final class PolicyConsentManager implements AppEventMarker, ApiCallback3 {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile PolicyConsentManager instance;
    /**
     * What these four fields hold depends on which constructor built the instance. The comments on
     * each constructor list which types the methods expect.
     */
    public Object context;
    public Object prefs;
    public Object gson;
    public Object store;
    
    /**
     * Leaves all four fields null. Any builder method called on such an instance fails its first
     * null check.
     */
    public PolicyConsentManager() {

    }
    
    /**
     * Keyset-builder role: prefs is a concurrent map from prefix to primitive lists that
     * addPrimitive fills, gson stays null until a primary primitive is added, and store starts as
     * KeysetAnnotations.EMPTY.
     */
    public PolicyConsentManager(Class<?> cls) {
        this.prefs = new ConcurrentHashMap<>();
        this.context = cls;
        this.store = KeysetAnnotations.EMPTY;
    }

    /**
     * Consent role: it keeps the application context so the instance does not hold on to an
     * Activity. prefs is the private "policy_consent_prefs" file, gson serializes the records, and
     * store is the ConsentApi that uploadConsent uses.
     */
    public PolicyConsentManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.prefs = applicationContext.getSharedPreferences("policy_consent_prefs", Context.MODE_PRIVATE);
        this.gson = new Gson();
        this.store = new ConsentApi((Context) this.context);
    }
    
    /**
     * Double-checked locking: only the first call's context is used, and later calls return the
     * same instance whatever context they pass.
     */
    public static PolicyConsentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PolicyConsentManager.class) {
                if (instance == null) {
                    instance = new PolicyConsentManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // 读取元数据表中的码点并建立字符查找树
    public PolicyConsentManager(Typeface typeface, EmojiMetadataTable metadataTable) {
        // Emoji role: store holds the typeface, context holds the metadata table, gson holds a
        // codepoint trie with a starting size of 1024, and prefs holds a char array with one
        // codepoint per entry.
        this.store = typeface;
        this.context = metadataTable;
        this.gson = new CodepointTrieNode(1024);
        FlatTable table = (EmojiMetadataTable) this.context;
        // offset(6) returns 0 when the table has no vector field, and the count is then 0.
        // Otherwise the int stored at the field gives the vector's distance from that spot, and
        // the vector starts with its length. Example: pos 100 and offset 8 give vectorStart 108;
        // if 20 is stored there, the length is read at 128.
        int offset = table.offset(6);
        int count;
        if (offset != 0) {
            int vectorStart = offset + table.pos;
            int vectorPos = table.buffer.getInt(vectorStart) + vectorStart;
            count = table.buffer.getInt(vectorPos);
        } else {
            count = 0;
        }
        // Each entry gets two chars, because Character.toChars writes either one char or a
        // surrogate pair at index * 2.
        this.prefs = new char[count * 2];
        // Reads the same vector length a second time to bound the loop, so it matches count.
        FlatTable countTable = (EmojiMetadataTable) this.context;
        int countOffset = countTable.offset(6);
        int length;
        if (countOffset != 0) {
            int vectorStart = countOffset + countTable.pos;
            int vectorPos = countTable.buffer.getInt(vectorStart) + vectorStart;
            length = countTable.buffer.getInt(vectorPos);
        } else {
            length = 0;
        }
        for (int index = 0; index < length; index++) {
            EmojiMetadataEntry entry = new EmojiMetadataEntry(this, index);
            FlatTable item = entry.metadataItem();
            // Slot 4 of each metadata item holds its codepoint; when that field is absent,
            // codepoint 0 is written.
            int codepointOffset = item.offset(4);
            Character.toChars(codepointOffset != 0 ? item.buffer.getInt(codepointOffset + item.pos) : 0,
                    (char[]) this.prefs, index * 2);
            // An entry with no codepoints throws IllegalArgumentException before it reaches the
            // trie. Otherwise the trie gets its whole codepoint sequence, from index 0 to length -
            // 1.
            androidx.core.util.Preconditions.checkArgument(entry.codepointsLength() > 0, "invalid metadata codepoint length");
            ((CodepointTrieNode) this.gson).put(entry, 0, entry.codepointsLength() - 1);
        }
    }

    /**
     * Casts all four fields to Integer, so it only works on an instance whose constructor stored
     * Integers there, such as the four-Object constructor.
     */
    public final ServiceBundle createParams() {
        return new ServiceBundle((Integer) context, (Integer) prefs, (Integer) gson, (Integer) store, 2);
    }
    
    /**
     * 为给定的密钥添加原语.
     */
    public final void addPrimitive(Request fullPrimitive, Object primitive, final KeysetKey key,
        boolean isPrimary) throws GeneralSecurityException {
      // The null check on prefs is how this method recognizes the keyset-builder instance from the
      // Class constructor.
      if (prefs == null) {
        throw new IllegalStateException("addPrimitive cannot be called after build");
      }
      if (fullPrimitive == null && primitive == null){
       throw new GeneralSecurityException( "at least one of the `fullPrimitive` or `primitive` must be set");  
      }
      // It rejects the key unless it is ENABLED, before parsing or storing anything.
      if (key.getStatus() != Codec.ENABLED) {
       throw new GeneralSecurityException("only ENABLED key is allowed");    
      }
      ConcurrentMap<PrefixKey, List<ResponseRecord>> prfs = (ConcurrentMap<PrefixKey, List<ResponseRecord>>) prefs;
      Integer identifier = key.getKeyId();
      // For RAW output keys the id passed to parsing is null, because such keys carry no id
      // prefix.
      if (key.getOutputPrefixType() == ErrorHandler.RAW) {
        identifier = null;
      }
      AppUtils2 parsedKey = SerializationRegistry.GLOBAL.parseKey(KeySerialization.create(key.getKeyData().getTypeUrl(),
          key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), identifier));
      byte[] prefix;
      // The prefix is chosen by the ordinal of the output prefix type. Ordinal 1 gives byte 1
      // followed by the key id, ordinals 2 and 4 give byte 0 followed by the key id, ordinal 3
      // gives an empty prefix, and any other value throws. ByteBuffer writes big-endian, so
      // ordinal 2 with key id 0x01020304 gives bytes 0,1,2,3,4.
      switch (key.getOutputPrefixType().ordinal()) {
        case 1:
          prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
          break;
        case 2:
          prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
          break;
        case 3:
          prefix = CryptoConstants.EMPTY_PREFIX;
          break;
        case 4:
          prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
          break;
        default:
          throw new GeneralSecurityException("unknown output prefix type");
      }
      ResponseRecord keyPrimitive = new ResponseRecord(fullPrimitive, primitive, prefix, key.getStatus(),
          key.getOutputPrefixType(), key.getKeyId(), key.getKeyData().getTypeUrl(), parsedKey);

      List<ResponseRecord> list = new ArrayList<>();
      list.add(keyPrimitive);
      PrefixKey wrapper = new PrefixKey(keyPrimitive.getBody());
      // Map.put returns the list that was there before. If there was one, it is rebuilt as the old
      // entries plus the new one, so primitives that share a prefix build up in the order they
      // were added, and each stored list is unmodifiable.
      final List<ResponseRecord> oldPrimitives = prfs.put(wrapper, Collections.unmodifiableList(list));
      if (oldPrimitives != null) {
        List<ResponseRecord> newPrimitives = new ArrayList<>();
        newPrimitives.addAll(oldPrimitives);
        newPrimitives.add(keyPrimitive);
        prfs.put(wrapper, Collections.unmodifiableList(newPrimitives));
      }
      // Only one primitive can be primary. A second primary throws IllegalStateException, but that
      // primitive has already been added to the map by then.
      if (isPrimary) {
        if (gson != null) {
          throw new IllegalStateException("you cannot set two primary primitives");
        }
        gson = keyPrimitive;
      }
    }

    /**
     * Animator-list role (constructor type 7): context is the ArrayList of state/animator entries,
     * and every animator gets the same AnimationEndListener from store.
     */
    public final void addAnimator(int[] states, ValueAnimator animator) {
        StateAnimationEntry entry = new StateAnimationEntry(states, animator);
        animator.addListener((Animator.AnimatorListener) store);
        ((ArrayList) context).add(entry);
    }

    public final AesAeadParameters buildParams()
        throws GeneralSecurityException {
      // Each check throws a GeneralSecurityException naming the missing setting, in this order:
      // key size (context), variant (store), IV size (prefs), tag size (gson). Constructor type 9
      // presets only the variant.
      if (context == null) {
        throw new GeneralSecurityException("Key size is not set");
      }
      if (store == null) {
        throw new GeneralSecurityException("Variant is not set");
      }
      if (prefs == null) {
        throw new GeneralSecurityException("IV size is not set");
      }
      if (gson == null) {
        throw new GeneralSecurityException("Tag size is not set");
      }
      return new AesAeadParameters((Integer) context, (Integer) prefs, (Integer) gson, (OutputPrefixType) store);
    }
    
    /**
     * Builds a {@link HmacKeyProto} based on the contents of {@code this}.
     *
     * @throws GeneralSecurityException if parameters haven't been set or have invalid
     *     values.
     */
    public final HmacKeyProto buildHmacParams() throws GeneralSecurityException {
        // The same null-check pattern as buildParams: key size in context, tag size in prefs, hash
        // in gson, variant in store. Constructor type 10 presets the variant to NO_PREFIX.
        if (context == null) {
            throw new GeneralSecurityException("key size is not set");
          }
          if (prefs == null) {
            throw new GeneralSecurityException("tag size is not set");
          }
          if (gson == null) {
            throw new GeneralSecurityException("hash type is not set");
          }
          if (store == null) {
            throw new GeneralSecurityException("variant is not set");
          }
          int pKeySize = (int) context;
          // InvalidAlgorithmParameterException is a subclass of GeneralSecurityException, so
          // callers catch both with one handler.
          if (pKeySize < 16) {
            throw new InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; must be at least 16 bytes", (Integer) context));
          }
          int pTagSize = (int)prefs;
          DigestAlgorithm pHash = (DigestAlgorithm)gson;
          if (pTagSize < 10) {
            throw new GeneralSecurityException(
                String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                pTagSize));
          }
          // The tag cannot be longer than the digest: 20 bytes for SHA1, 28 for SHA224, 32 for
          // SHA256, 48 for SHA384 and 64 for SHA512. For example, SHA256 with tag 16 passes, and
          // with tag 33 it throws. Any other hash value is rejected.
          if (pHash == DigestAlgorithm.SHA1) {
            if (pTagSize > 20) {
              throw new GeneralSecurityException(
                  String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                      pTagSize));
            }
          } else if (pHash == DigestAlgorithm.SHA224) {
            if (pTagSize > 28) {
              throw new GeneralSecurityException(
                  String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                      pTagSize));
            }
          } else if (pHash == DigestAlgorithm.SHA256) {
            if (pTagSize > 32) {
              throw new GeneralSecurityException(
                  String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                      pTagSize));
            }
          } else if (pHash == DigestAlgorithm.SHA384) {
            if (pTagSize > 48) {
              throw new GeneralSecurityException(
                  String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                      pTagSize));
            }
          } else if (pHash == DigestAlgorithm.SHA512) {
            if (pTagSize > 64) {
              throw new GeneralSecurityException(
                  String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                      pTagSize));
            }
          } else {
            throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
          }
          return new HmacKeyProto((Integer) context, (Integer) prefs, (KeyPrefix) store, (DigestAlgorithm) gson);
    }
    
    /**
     * The record is saved locally before the request is built, so it stays even if the upload
     * fails. The upload is enqueued asynchronously, and its outcome reaches callback through
     * ResponseCallback.
     */
    public final void uploadConsent(String policy, String policyType, String policyLanguage, ApiCallback3 callback) {
        // 先保存本地
        saveConsent(policy, policyType);
        
        // store must be the ConsentApi from the Context constructor. Its Gson builds the JSON
        // body, and its service bundle supplies the base URL and HTTP client.
        ConsentApi uploader = (ConsentApi) store;
        // The result handler keeps this manager, the policy, the policy type and the caller's
        // callback, so ResponseCallback can report the outcome together with what was uploaded.
        ServiceBundle resultHandler = new ServiceBundle(this, policy, policyType, callback);
        // 创建请求体
        ConsentRequest request = new ConsentRequest(policy, policyType, policyLanguage);
        String json = uploader.gson.toJson(request);
        StringBuilder builder = new StringBuilder();
        ServiceBundle service = uploader.serviceBundle;
        HttpRequest httpRequest = HttpUtils.postRequest(HttpUtils.buildUrl(builder, (String) service.baseUrl, "/api/v1/policy/consent"),
                Preconditions.createJsonBody(json, MediaTypes.JSON));
        HttpClient client = (HttpClient) service.client;
        // enqueue returns at once; the call runs asynchronously, and the result reaches
        // ResponseCallback, which is tagged "uploadConsent".
        HttpUtils.newCall(client, client, httpRequest, false).enqueue(new ResponseCallback(uploader, resultHandler, null, "uploadConsent", 1));
    }
    
    /**
     * 保存同意记录到本地
     */
    public final void saveConsent(String userId, String termsVersion) {
        // Read-modify-write of the whole map: every save re-serializes all records under the key
        // "consent_records". The record is stored under the first argument, and only its version
        // is set.
        Map<String, ConsentRecord> records = getConsentRecords();
        
        ConsentRecord record = new ConsentRecord();
        record.version = termsVersion;
        System.currentTimeMillis();
        
        records.put(userId, record);
        
        // 保存到本地
        String json = ((Gson)gson).toJson(records);
        ((SharedPreferences) prefs).edit()
                .putString("consent_records", json)
                .apply();
    }
    
    /**
     * 获取所有同意记录
     */
    public final Map<String, ConsentRecord> getConsentRecords() {
        // An absent key defaults to "{}", so a first run parses to an empty map. A null parse
        // result or any parse exception gives a new empty HashMap, which stays mutable so
        // saveConsent can put into it.
        String json = ((SharedPreferences) prefs).getString("consent_records", "{}");
        try {
            Type type = TypeToken.getParameterized(
                Map.class, String.class, ConsentRecord.class).getType();
            Map<String, ConsentRecord> records = ((Gson)gson).fromJson(json, type);
            return records != null ? records : new HashMap<>();
        } catch (Exception e) {
            Logger2.e("PolicyManager", "解析协议同意记录失败: " + e.getMessage());
            return new HashMap<>();
        }
    }
    
    /**
     * 获取特定协议的同意记录
     */
    public final ConsentRecord getConsentRecord(String termsVersion) {
        // Returns null when nothing is stored under that key, or when the stored JSON could not be
        // parsed.
        return getConsentRecords().get(termsVersion);
    }

    @Override
    public final Object get() {
        // Each field is a ValueProvider3 here, and a new JobInfoScheduler is built on every call.
        Context appContext = (Context) ((ValueProvider3) context).get();
        // The event store and scheduler config come from the prefs and gson providers. The
        // instance must come from the four-Object constructor with ValueProvider3 in every field.
        EventStore eventStorage = (EventStore) ((ValueProvider3) prefs).get();
        SchedulerConfig settings = (SchedulerConfig) ((ValueProvider3) gson).get();
        Clock clock = (Clock) ((ValueProvider3) store).get();
        return new JobInfoScheduler(appContext, eventStorage, settings);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Upload-signature role: context holds the image, and prefs and gson hold two strings
        // stored by the activity constructor. Each success starts a new thread, so the signed
        // upload does not run on the callback's thread.
        UploadResponse signature = (UploadResponse) obj;
        CompressedImage request = (CompressedImage) context;
        String str = (String) prefs;
        String str2 = (String) gson;
        new Thread(new SignedUploadTask(this, request, signature, str, str2)).start();
    }

    /**
     * 如果获取失败
     */
    @Override
    public final void onError(int statusCode, String msg) {
        ((CreateWorkbenchGroupActivity)store).dismissProgressDialog();
        // store must be the CreateWorkbenchGroupActivity: its progress dialog is dismissed first,
        // then the message is logged and shown as a short toast.
        Logger2.e("CreateWorkbenchGroup", "获取上传签名失败: " + msg);
       Toast.makeText((CreateWorkbenchGroupActivity)store, "获取上传签名失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the fields read by onSuccess and onError: store is the activity, context is the image,
     * and prefs and gson are the two strings.
     */
    public PolicyConsentManager(CreateWorkbenchGroupActivity activity, CompressedImage request, String str,
            String str2) {
        this.store = activity;
        this.context = request;
        this.prefs = str;
        this.gson = str2;
    }

    public PolicyConsentManager(int type) {
        // Type 7 sets up the animator list, and types 9 and 10 preset the variant for buildParams
        // and buildHmacParams. Any other value builds three object pools of 256 and a 32-slot
        // array of solver variables.
        switch (type) {
            case 7:
                this.context = new ArrayList();
                    this.prefs = null;
                    this.gson = null;
                    this.store = new AnimationEndListener(this, 4);
                break;
            case 9:
                this.context = null;
                this.prefs = null;
                this.gson = null;
                this.store = OutputPrefixType.noPrefix;
                break;
            case 10:
                this.context = null;
                this.prefs = null;
                this.gson = null;
                this.store = KeyPrefix.NO_PREFIX;
                break;
            default:
                this.context = new ObjectPool(256, 0);
                this.prefs = new ObjectPool(256, 0);
                this.gson = new ObjectPool(256, 0);
                this.store = new androidx.constraintlayout.solver.SolverVariable[32];
                break;
        }
    }

    public final void collectFlow(ChangeEvent event) {
        // gson must be the channel from the FlowTarget constructor. The instanceof ClosedResult
        // check comes first, so a closed channel is reported as closed and not as a general
        // failure.
        Object result = ((CompletionSink) this.gson).trySend(event);
        if (result instanceof ClosedResult) {
            if (!(result instanceof ClosedResult)) {
                result = null;
            }
            ClosedResult closedResult = (ClosedResult) result;
            Throwable cause = closedResult == null ? null : closedResult.cause;
            // Rethrows the close cause, or an IllegalStateFailure when there was none. It uses
            // sneakyThrow, so a checked cause needs no throws clause.
            throw sneakyThrow(cause != null ? cause : new IllegalStateFailure("Channel was closed normally"));
        } else if (!(result instanceof FailedResult)) {
            // getAndIncrement returns 0 only when the counter was 0 before the call, so only that
            // send launches a SelectClause task. Later sends while it is nonzero just raise the
            // count.
            if (((AtomicInteger) this.store).getAndIncrement() == 0) {
                ArrayConversions.launchTask((ContextProvider) this.context, new SelectClause(this, null));
            }
        } else {
            // Reached when trySend reports a failure without the channel being closed.
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * Process-text role: the Thunk handler goes into store and is set on the "flutter/processtext"
     * channel, which uses the standard method codec. prefs holds the PackageManager for the
     * handler to use.
     */
    public PolicyConsentManager(MessageChannel executor, PackageManager packageManager) {
        Thunk thunk = new Thunk(this, 9);
        this.store = thunk;
        this.prefs = packageManager;
        MethodChannelEndpoint channel = new MethodChannelEndpoint(executor, "flutter/processtext", StandardMethodCodec.INSTANCE);
        this.context = channel;
        channel.setHandler(thunk);
    }

    /**
     * Accessibility role: prefs holds FlutterJNI, which dispatchAction and dispatchActionWithArgs
     * use. context holds a nested channel wrapper.
     */
    public PolicyConsentManager(MessageChannel executor, FlutterJNI flutterJNI) {
        ThreadPool threadPool = new ThreadPool(this, 21);
        this.store = threadPool;
        // The nested wrapper comes from the four-Object constructor: context is the messenger,
        // prefs is the channel name, gson is the codec, and store is null.
        PolicyConsentManager channel = new PolicyConsentManager(executor, "flutter/accessibility", StandardMethodCodec.INSTANCE, null);
        this.context = channel;
        channel.setMessageHandler(threadPool);
        this.prefs = flutterJNI;
    }

    /**
     * Encodes with the codec in gson and sends on the channel named in prefs. A null callback
     * sends with no reply handler; otherwise the reply is routed through a ChannelHandler.
     */
    public final void sendMessage(Object message, ResultCallback5 resultCallback) {
        ((MessageChannel) this.context).send((String) this.prefs, ((MessageCodec) this.gson).encodeMessage(message),
                resultCallback == null ? null : new ChannelHandler(this, resultCallback));
    }

    public final void setMessageHandler(ResultCallback4 handler) {
        // When store holds a task queue, the handler is subscribed so it runs on that queue. When
        // store is null, unsubscribe is called instead. A null handler is passed on as null in
        // both cases.
        MultiTaskHelper taskQueue = (MultiTaskHelper) this.store;
        if (taskQueue != null) {
            ((MessageChannel) this.context).subscribe((String) this.prefs,
                    handler != null ? new ResponseCallback(this, handler) : null, taskQueue);
        } else {
            ((MessageChannel) this.context).unsubscribe((String) this.prefs,
                    handler != null ? new ResponseCallback(this, handler) : null);
        }
    }

    // 根据事件是否已被跟踪以及是否延迟，将事件放入立即队列或延迟队列
    public static void schedule(PendingEventQueue queue, TrackedEvent event, boolean forceDefer) {
        // Events with id 0 are ignored. A root event uses parent id 0, a child event uses its
        // parent's id, and any other subtype throws NoWhenBranchMatchedException.
        long eventId = event.id();
        long parentId = 0L;
        if (eventId == 0L) {
            return;
        }
        if (!(event instanceof RootTrackedEvent)) {
            if (!(event instanceof ChildTrackedEvent)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            parentId = ((ChildTrackedEvent) event).parent.id();
        }
        // The result of mergeDominators decides the branch. Each queue is changed together with
        // its id set, so the deque and its id set hold the same events.
        boolean tracked = queue.tracker.mergeDominators(event.id(), parentId);
        boolean defer = queue.deferAll || forceDefer;
        ArrayDeque queued = queue.queued;
        ArrayDeque deferred = queue.deferred;
        LongSet deferredIds = queue.deferredIds;
        LongSet queuedIds = queue.queuedIds;
        if (tracked) {
            // A tracked event changes only when it is waiting in deferred, is not yet queued, and
            // this call does not defer. It then moves from deferred to queued. In every other
            // tracked case nothing changes.
            if (!defer && !queuedIds.contains(event.id()) && deferredIds.contains(event.id())) {
                queued.add(event);
                queuedIds.add(event.id());
                Iterator iterator = deferred.iterator();
                TrackedEvent match;
                // Looks in deferred for the event with the same id. The loop depends on deferred
                // holding such an event whenever deferredIds has the id; otherwise it throws
                // NoSuchElementException.
                while (true) {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    match = (TrackedEvent) iterator.next();
                    if (match.id() == event.id()) {
                        break;
                    }
                }
                deferred.remove(match);
                deferredIds.remove(event.id());
            }
        } else if (defer) {
            deferred.add(event);
            deferredIds.add(event.id());
        } else {
            queued.add(event);
            queuedIds.add(event.id());
        }
    }

    public final void proceedWithString(int index, LogLevel logLevel, String tag, String message) {
        // prefs holds the LogListener chain and store holds the final listener, as set by the
        // ArgsInterceptor constructor. Each step passes this and index + 1 so the next listener
        // can continue. With two listeners, index 0 goes to listener 1, and index 1 goes to the
        // final listener.
        if (index + 1 >= ((ArrayList) this.prefs).size()) {
            ((ForwardingListener) this.store).interceptMessage(this, index + 1, logLevel, tag, message);
        } else {
            ((LogListener) ((ArrayList) this.prefs).get(index + 1)).interceptMessage(this, index + 1, logLevel, tag, message);
        }
    }

    public final void proceedWithArgs(int index, LogLevel logLevel, String tag, Object[] args) {
        // The same chain walk as proceedWithString, but over the interceptor list in context,
        // ending with the interceptor in gson.
        if (index + 1 >= ((ArrayList) this.context).size()) {
            ((LogInterceptor) this.gson).intercept(this, index + 1, logLevel, tag, args);
        } else {
            ((LogInterceptor) ((ArrayList) this.context).get(index + 1)).intercept(this, index + 1, logLevel, tag, args);
        }
    }

    /**
     * prefs must hold FlutterJNI, which only the accessibility constructor stores there.
     */
    public final void dispatchAction(int actionId, SemanticsAction action) {
        ((FlutterJNI) this.prefs).dispatchSemanticsAction(actionId, action);
    }

    public final void dispatchActionWithArgs(int actionId, SemanticsAction action, Serializable serializable) {
        ((FlutterJNI) this.prefs).dispatchSemanticsAction(actionId, action, serializable);
    }

    /**
     * Stores the arguments as given. Methods such as createParams, get and sendMessage cast these
     * fields to the types they need.
     */
    public PolicyConsentManager(Object first, Object second, Object third, Object fourth) {
        this.context = first;
        this.prefs = second;
        this.gson = third;
        this.store = fourth;
    }

    public PolicyConsentManager(DependencyGraph graph, DispatchTask listener, ObjectReferenceReader objectReferenceReader,
            List referenceMatchers) {
        this.prefs = graph;
        this.gson = listener;
        this.store = objectReferenceReader;
        // context wraps the graph and reference matchers in a ResponseCallback, and the raw graph
        // is also kept in prefs.
        this.context = new ResponseCallback((DependencyGraph) graph, referenceMatchers);
    }

    public PolicyConsentManager(ArgsInterceptor argsInterceptor, ForwardingListener forwardingListener) {
        // Starts both interceptor chains empty, so proceedWithString and proceedWithArgs go
        // straight to their final listeners until entries are added.
        this.context = new ArrayList();
        this.prefs = new ArrayList();
        this.gson = argsInterceptor;
        this.store = forwardingListener;
    }

    public PolicyConsentManager(ContextProvider migrationConfig, ElementToString elementToString, FlowTarget target) {
        EmitMode mode = EmitMode.DEFAULT;
        this.context = migrationConfig;
        this.prefs = target;
        // The channel has capacity Integer.MAX_VALUE. The counter starts at 0, so the first
        // successful collectFlow send launches the consumer.
        this.gson = ArrayConversions.createChannel(Integer.MAX_VALUE, null, 6);
        this.store = new AtomicInteger(0);
        // With no parent Job in the coroutine context, no completion handler is registered and
        // nothing here closes the channel.
        JobBase parentJob = (JobBase) ((ContextProvider) this.context).getContext().get(MediaTypes.JOB_KEY);
        if (parentJob != null) {
            // The completion cause goes to elementToString, then closes the channel.
            parentJob.invokeOnCompletion(false, true, new CancelHandler((ValueMapper2) cause -> {
                // When the parent job completes, its cause is passed to elementToString first. The
                // channel is then closed with that cause, so later collectFlow sends see a
                // ClosedResult.
                elementToString.invoke(cause);
                return ((CompletionSink) this.gson).close((Throwable) cause);
            }, 0));
        }
    }

    public PolicyConsentManager(long[] values, String[] keys, String[] labels, Map map) {
        this.context = values;
        this.prefs = keys;
        this.gson = labels;
        // A null map is replaced by an immutable empty map, so store is never null for this role.
        this.store = map == null ? Collections.emptyMap() : map;
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so any Throwable is thrown without the
        // compiler requiring it to be declared. The RuntimeException return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
