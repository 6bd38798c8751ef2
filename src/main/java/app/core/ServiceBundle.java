/*
 * Serves as a multipurpose object with four untyped slots, primary to quaternary, whose contents
 * depend on the kind set by each constructor. Methods expect particular kinds: HTTP client setup
 * (0), action-mode wrapping (1), cipher parameters (9), key and serializer registries (10), API
 * and statistics callbacks (11, 12, 13), a Flutter deferred-component channel (15), and dependency
 * sorting over the default pool layout. Calling a method on a bundle of the wrong kind casts a
 * slot to the wrong type and can fail. getInstance and newInstance each keep one shared bundle.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.LocaleSpan;
import android.text.style.TtsSpan;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

import com.meldero.maiyou.security.CertificatePinningHelper;
import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ServiceBundle implements ActionModeCallback, AppEventMarker, Callback2, ApiCallback3 {
    /**
     * volatile, so that the unlocked first check in getInstance sees a fully built bundle once
     * another thread has published it.
     */
    public static volatile ServiceBundle sharedInstance;
    public static ServiceBundle lazyInstance;
    /**
     * Set on the first newInstance call and returned by every later one.
     */
    public static ServiceBundle defaultInstance;
    /**
     * Chooses which branch onError and onSuccess take (12 versus anything else) and, in the int
     * constructor, which slots are created.
     */
    public int kind;
    /**
     * Slot types differ per kind. Each constructor shows its layout, and the methods cast the
     * slots accordingly.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    /** Kind 0: the API's base URL and its HTTP client, under the names the APIs read them by. */
    public Object baseUrl;
    /**
     * client and httpClient both refer to the same HttpClient object stored in secondary, exposed
     * under two names.
     */
    public Object client;
    public Object httpClient;

    /**
     * Stores the four values in order. The kind 14 constructor uses it directly, with secondary
     * left null.
     */
    public ServiceBundle(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }

    /**
     * Builds the app-wide HTTP setup as kind 0: primary holds the application context, tertiary
     * the base URL, and secondary the configured HttpClient.
     */
    public ServiceBundle(Context context) {
        this.kind = 0;
        // Uses the application context rather than the caller's, so the shared instance does not
        // hold on to an Activity.
        this.primary = context.getApplicationContext();
        // The API's base URL is a setting ("api_base_url"), by default a server on this machine.
        this.tertiary = this.primary instanceof Context ? ((Context) this.primary).getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("api_base_url", "http://127.0.0.1:8080") : null;
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Preconditions.checkNotNullParameter(timeUnit, "unit");
        // Connects may take up to 15 seconds, and reads and writes up to 30 seconds each.
        builder.connectTimeout = NetUtil.checkDuration(15L, timeUnit);
        builder.readTimeout = NetUtil.checkDuration(30L, timeUnit);
        builder.writeTimeout = NetUtil.checkDuration(30L, timeUnit);
        builder.retryOnConnectionFailure = true;
        // Stored as an immutable list in this order, PRIMARY then FALLBACK.
        List listAsList = Arrays.asList(new TlsConnectionSpec[]{TlsConnectionSpec.PRIMARY, TlsConnectionSpec.FALLBACK});
        Preconditions.checkNotNullParameter(listAsList, "connectionSpecs");
        Preconditions.areEqual(listAsList, builder.connectionSpecs);
        builder.connectionSpecs = NetUtil.toImmutableList(listAsList);
        String[] certPins = CertificatePinningHelper.certPins;
        PinnerBuilder pinnerBuilder = new PinnerBuilder();
        String[] certPins2 = CertificatePinningHelper.getCertPins();
        int length = certPins2.length;
        CertPinner pinner = null;
        // An empty pin array skips the loop and leaves pinner null, which leads to the warning
        // below.
        if (length != 0) {
            int length2 = certPins2.length;
            int index = 0;
            // validCount counts only accepted pins, so an array whose entries are all rejected
            // also leaves pinner null.
            int validCount = 0;
            ArrayList pins;
            while (true) {
                pins = pinnerBuilder.pins;
                if (index >= length2) {
                    break;
                }
                String pin = certPins2[index];
                // placeholder pins are skipped
                if (pin != null && !pin.isEmpty() && !pin.contains("AAAA") && !pin.contains("BBBB") && !pin.contains("CCCC") && !pin.contains("DDDD")) {
                    pins.add(new CertPin(pin));
                    if (pin.length() >= 20) {
                        // prefix and suffix are computed but not used
                        pin.substring(0, 15);
                        pin.substring(pin.length() - 5);
                    }
                    validCount++;
                }
                index++;
            }
            if (validCount != 0) {
                pinner = new CertPinner(kotlin.collections.CollectionsKt.toSet(pins), null);
            }
        }
        // Without an accepted pin, the builder keeps its own pinner and only a warning is logged.
        if (pinner != null) {
            Preconditions.areEqual(pinner, builder.pinner);
            builder.pinner = pinner;
        } else {
            Logger2.w("HttpClient", "⚠️ 证书固定未启用，请配置证书指纹");
        }
        // Interceptors are added in this order: first ServiceInterceptor, which receives this
        // bundle, then RequestContextInterceptor with the application context.
        ServiceInterceptor person1 = new ServiceInterceptor(this);
        ArrayList arrayList = builder.interceptors;
        arrayList.add(person1);
        arrayList.add(new RequestContextInterceptor((Context) this.primary));
        // The client is built last, after the timeouts, TLS specs, pinner and interceptors are set
        // on the builder, and it fills secondary.
        this.secondary = new HttpClient(builder);
        // Mirrors the slots into the named fields, so these assignments must come after secondary
        // and tertiary are set.
        this.baseUrl = this.tertiary;
        this.client = this.secondary;
        this.httpClient = this.secondary;
    }

    public ServiceBundle() {
        // The no-argument form yields kind 9, the cipher parameter builder.
        this(9);
    }

    /**
     * Fills the slots for kinds that need only empty containers. Any kind not listed, such as 1 or
     * 7, gets the default pool layout.
     */
    public ServiceBundle(int i) {
        this.kind = i;
        switch (i) {
            case 5:
                this.primary = new ArrayMap();
                this.secondary = new SparseArray();
                this.tertiary = new LongSparseArray();
                this.quaternary = new ArrayMap();
                break;
            case 6:
                this.primary = null;
                this.secondary = new ArrayList();
                this.quaternary = null;
                this.tertiary = "";
                break;
            case 8:
                this.primary = new Object();
                // Kind 8: primary is the lock requireInitialized synchronizes on, and secondary is
                // a main-looper Handler that passes messages to MessageHandler with this bundle.
                this.secondary = new Handler(Looper.getMainLooper(), new MessageHandler(this, 0));
                break;
            case 9:
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                // Kind 9: the sizes start null, so getCipherParams throws until the key, IV and
                // tag sizes are set. Only the variant has a default.
                this.quaternary = KeyVariant.DEFAULT;
                break;
            case 10:
                // Kind 10: primary holds serializers, secondary parsers, tertiary legacy
                // serializers and quaternary legacy parsers, as the register methods use them.
                this.primary = new HashMap();
                this.secondary = new HashMap();
                this.tertiary = new HashMap();
                this.quaternary = new HashMap();
                break;
            case 17:
                // Kind 17 leaves every slot null.
                break;
            default:
                // Default: secondary maps each node to its list of dependencies, as
                // visitDependencies reads it.
                this.primary = new ObjectPool(10, 1);
                this.secondary = new ObjectPool();
                this.tertiary = new ArrayList();
                this.quaternary = new HashSet();
                break;
        }
    }

    public ServiceBundle(ProviderRegistry registry) {
        this.kind = 10;
        // Copies the registry's four maps, so registering into this bundle leaves the registry's
        // own maps unchanged.
        this.primary = new HashMap(registry.nameMap);
        this.secondary = new HashMap(registry.typeMap);
        this.tertiary = new HashMap(registry.fieldMap);
        this.quaternary = new HashMap(registry.enumMap);
    }

    /**
     * Kind 11: a per-request callback for DesignApiClient. tertiary is the request name used in
     * log messages, and secondary is the response type.
     */
    public ServiceBundle(DesignApiClient apiClient, String str, ApiCallback3 callback, Type type) {
        this.kind = 11;
        this.quaternary = apiClient;
        this.tertiary = str;
        this.primary = callback;
        this.secondary = type;
    }

    /**
     * Kind 1: adapts a platform ActionMode.Callback. tertiary caches action-mode wrappers and
     * quaternary caches menu wrappers.
     */
    public ServiceBundle(Context context, ActionMode.Callback callback) {
        this.kind = 1;
        this.primary = context;
        this.secondary = callback;
        this.tertiary = new ArrayList();
        this.quaternary = new ObjectPool();
    }

    public ServiceBundle(MessageChannel messenger) {
        this.kind = 15;
        // Kind 15: the Thunk kept in quaternary handles calls on the flutter/deferredcomponent
        // channel, which is kept in primary.
        Thunk thunk = new Thunk(this, 2);
        this.quaternary = thunk;
        MethodChannelEndpoint channelWrapper = new MethodChannelEndpoint(messenger, "flutter/deferredcomponent", StandardMethodCodec.INSTANCE);
        this.primary = channelWrapper;
        channelWrapper.setHandler(thunk);
        // Forces the shared default bundle to exist. The returned bundle itself is not kept.
        Preconditions.checkNotNull(newInstance());
        this.secondary = null;
        this.tertiary = new HashMap();
    }

    /**
     * Kind 12: a callback for recording policy consent. tertiary is the policy type logged on
     * error, and primary is the caller's callback.
     */
    public ServiceBundle(PolicyConsentManager policyConsentManager, String str, String str2, ApiCallback3 callback) {
        this.kind = 12;
        this.secondary = policyConsentManager;
        this.tertiary = str;
        this.quaternary = str2;
        this.primary = callback;
    }

    public ServiceBundle(String str, String[] strArr, String str2, CancellationSignal callbackInfo) {
        this.kind = 16;
        this.tertiary = str;
        this.primary = strArr;
        this.quaternary = str2;
        this.secondary = callbackInfo;
    }

    /**
     * Kind 13: one bundle per detail call. Results go into the list in primary, tagged with the
     * label in tertiary, and the latch in secondary is counted down once per callback.
     */
    public ServiceBundle(DataStatisticsActivity dataStatisticsActivity, List list, String str, CountDownLatch countDownLatch) {
        this.kind = 13;
        this.quaternary = dataStatisticsActivity;
        this.primary = list;
        this.tertiary = str;
        this.secondary = countDownLatch;
    }

    public ServiceBundle(FlutterRuntime flutterRuntime, MultiTaskHelper multiTaskHelper, ExecutorService executorService) {
        this(flutterRuntime, null, multiTaskHelper, executorService, 14);
    }

    /**
     * Double-checked locking: the outer check avoids the lock once the bundle exists, and the
     * inner check stops two threads from both building it. Only the first caller's context is ever
     * used.
     */
    public static ServiceBundle getInstance(Context context) {
        if (sharedInstance == null) {
            synchronized (ServiceBundle.class) {
                if (sharedInstance == null) {
                    sharedInstance = new ServiceBundle(context.getApplicationContext());
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Builds styled text from tertiary, the spans in primary, the URL in secondary and the
     * language tag in quaternary. Returns null when there is no text.
     */
    public final SpannableString getSpannableString() {
        if (((String) this.tertiary) == null) {
            return null;
        }
        SpannableString spannableString = new SpannableString((String) this.tertiary);
        List list = (List) this.primary;
        if (list != null) {
            for (SpanItem spanItem : (List<SpanItem>) list) {
                // Kind 0 items get a verbatim TTS span and kind 1 items a locale span from their
                // language tag. Any other kind is ignored.
                int iSpanKindOf = HttpUtils.spanKindOf(spanItem.type);
                if (iSpanKindOf == 0) {
                    spannableString.setSpan(new TtsSpan.Builder("android.type.verbatim").build(), spanItem.start, spanItem.end, 0);
                } else if (iSpanKindOf == 1) {
                    Locale localeForLanguageTag = Locale.forLanguageTag(((LanguageSpanItem) spanItem).languageTag);
                    int start = spanItem.start;
                    int end = spanItem.end;
                    spannableString.setSpan(new LocaleSpan(localeForLanguageTag), start, end, 0);
                }
            }
        }
        String str = (String) this.secondary;
        // The URL and locale spans cover the whole text; for the text "hello", each runs from 0 to
        // 5.
        if (str != null && !str.isEmpty()) {
            spannableString.setSpan(new URLSpan((String) this.secondary), 0, ((String) this.tertiary).length(), 0);
        }
        String str2 = (String) this.quaternary;
        if (str2 != null && !str2.isEmpty()) {
            Locale localeForLanguageTag2 = Locale.forLanguageTag((String) this.quaternary);
            spannableString.setSpan(new LocaleSpan(localeForLanguageTag2), 0, ((String) this.tertiary).length(), 0);
        }
        return spannableString;
    }

    /**
     * Builds the shared kind-14 bundle on the first call, from a fresh PolicyConsentManager. Its
     * fields are filled in a fixed order: the MultiTaskHelper, then the cached thread pool, then
     * the FlutterRuntime, which needs that pool. As a result, the runtime and the bundle share one
     * executor.
     */
    public static ServiceBundle newInstance() {
        if (defaultInstance == null) {
            PolicyConsentManager policyConsentManager = new PolicyConsentManager();
            if (((MultiTaskHelper) policyConsentManager.gson) == null) {
                policyConsentManager.gson = new MultiTaskHelper(26);
            }
            if (((ExecutorService) policyConsentManager.store) == null) {
                policyConsentManager.store = Executors.newCachedThreadPool(new PrefixedThreadFactory(policyConsentManager, 0));
            }
            if (((FlutterRuntime) policyConsentManager.prefs) == null) {
                ((MultiTaskHelper) policyConsentManager.gson).getClass();
                FlutterJNI flutterJNI = new FlutterJNI();
                ExecutorService executorService = (ExecutorService) policyConsentManager.store;
                policyConsentManager.prefs = new FlutterRuntime(flutterJNI, executorService);
            }
            FlutterRuntime flutterRuntime = (FlutterRuntime) policyConsentManager.prefs;
            Preconditions.checkNotNull(policyConsentManager.context);
            MultiTaskHelper multiTaskHelper = (MultiTaskHelper) policyConsentManager.gson;
            ExecutorService executorService2 = (ExecutorService) policyConsentManager.store;
            defaultInstance = new ServiceBundle(flutterRuntime, multiTaskHelper, executorService2);
        }
        return defaultInstance;
    }

    @Override
    public final boolean prepareActionMode(androidx.appcompat.view.ActionMode actionModeBase, SupportMenu menuBase) {
        // Each action-mode call converts the support ActionMode and menu into cached platform
        // wrappers, so the callback sees the same wrapper objects across create, prepare and
        // destroy.
        return ((ActionMode.Callback) this.secondary).onPrepareActionMode(getActionModeWrapper(actionModeBase), getMenuWrapper(menuBase));
    }

    @Override
    public final boolean createActionMode(androidx.appcompat.view.ActionMode actionModeBase, SupportMenu menuBase) {
        return ((ActionMode.Callback) this.secondary).onCreateActionMode(getActionModeWrapper(actionModeBase), getMenuWrapper(menuBase));
    }

    /**
     * Checks the key size, IV size, variant and tag size in that order and throws for the first
     * one missing. With all four set, it returns them as CipherParameters.
     */
    public final CipherParameters getCipherParams() throws GeneralSecurityException {
        Integer num = (Integer) this.primary;
        if (num == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (((Integer) this.secondary) == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        if (((KeyVariant) this.quaternary) == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        if (((Integer) this.tertiary) == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        return new CipherParameters(num, (Integer) this.secondary, (Integer) this.tertiary, (KeyVariant) this.quaternary);
    }

    @Override
    public final Object get() {
        // Each call resolves all four providers again and builds a new WorkStarter from the
        // results.
        Executor executor = (Executor) ((ValueProvider3) this.primary).get();
        CloseableResource closeableResource = (CloseableResource) ((ValueProvider3) this.secondary).get();
        WorkScheduler eventSink = (WorkScheduler) ((ValueProvider3) this.tertiary).get();
        TaskConfig taskConfig = (TaskConfig) ((ValueProvider3) this.quaternary).get();
        return new WorkStarter(executor, closeableResource, eventSink, taskConfig);
    }

    /**
     * Kind 8: throws if tertiary has not been set, reading it while holding the lock kept in
     * primary.
     */
    public final void requireInitialized() {
        synchronized (this.primary) {
            Preconditions.checkNotNull(this.tertiary);
        }
    }

    /**
     * Performs a depth-first topological sort: each node is added to sortedList only after all its
     * dependencies. visited holds the current path, so meeting a node already on it means a cycle.
     * For A needing B and B needing C, sortedList ends as C, B, A. If A needs B and B needs A, it
     * throws.
     */
    public final void visitDependencies(Object type, ArrayList sortedList, HashSet visited) {
        // Nodes already placed return at once, so a shared dependency is added only once.
        if (sortedList.contains(type)) {
            return;
        }
        if (visited.contains(type)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(type);
        ArrayList dependencies = (ArrayList) ((ObjectPool) this.secondary).get(type);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visitDependencies(dependencies.get(i), sortedList, visited);
            }
        }
        // Removing the node after its subtree keeps visited limited to the current path, so two
        // branches that reach the same node are not mistaken for a cycle.
        visited.remove(type);
        sortedList.add(type);
    }

    @Override
    public final boolean clickActionItem(androidx.appcompat.view.ActionMode actionModeBase, MenuItem menuItem) {
        // Menu items get a new wrapper on each click rather than a cached one, and the item must
        // be a SupportMenuItem.
        return ((ActionMode.Callback) this.secondary).onActionItemClicked(getActionModeWrapper(actionModeBase), new MenuItemWrapper((Context) this.primary, (SupportMenuItem) menuItem));
    }

    @Override
    public final void destroyActionMode(androidx.appcompat.view.ActionMode actionModeBase) {
        ((ActionMode.Callback) this.secondary).onDestroyActionMode(getActionModeWrapper(actionModeBase));
    }

    @Override
    public final void onFailure(CopyableMarker call, IOException iOException) {
        // On a transport failure, logs the request name and reports code -1 with the exception
        // message to the caller's callback.
        Logger2.error("DesignSonglistApi", (String) this.tertiary + " failed: " + iOException.getMessage());
        ((DesignApiClient) this.quaternary).dispatchError(-1, (ApiCallback3) this.primary, "网络请求失败: " + iOException.getMessage());
    }

    @Override
    public final void onError(int i, String str) {
        // Kind 12 forwards the error. Every other kind is handled as a kind 13 detail call.
        switch (this.kind) {
            case 12:
                Logger2.w("PolicyManager", "协议同意记录失败（已保存到本地）: policyType=" + this.tertiary + ", error=" + str);
                ((ApiCallback3) this.primary).onError(i, str);
                break;
            default:
                // A failure still adds a row with the label and the message. The finally block
                // counts the latch down even if adding throws, so a waiter is not left blocked by
                // one failed call.
                try {
                    ((List) this.primary).add(new DetailRecord("", (String) this.tertiary, "", "明细拉取失败: " + str));
                    break;
                } finally {
                    ((CountDownLatch) this.secondary).countDown();
                }
        }
    }

    /**
     * Parsing the response as the type in secondary and passing it to the callback are left to
     * DesignApiClient.
     */
    @Override
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        ((DesignApiClient) this.quaternary).handleResponse(response, (Type) this.secondary, (ApiCallback3) this.primary);
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 12:
                Void result = (Void) obj;
                ((ApiCallback3) this.primary).onSuccess(result);
                break;
            default:
                // Flattens the summary into one DetailRecord per entry, keyed by the map key. For
                // records {a: [x, y], b: null}, it adds two rows. A null summary, map or list adds
                // nothing.
                GiftSummary giftSummary = (GiftSummary) obj;
                // The finally block counts the latch down exactly once per callback, whether or
                // not the rows were added.
                try {
                    if (giftSummary != null) {
                        if (giftSummary.getGiftRecords() != null) {
                            for (Map.Entry entry : (Set<Map.Entry>) ((Map) giftSummary.getGiftRecords()).entrySet()) {
                                String key = (String) entry.getKey();
                                List value = (List) entry.getValue();
                                if (value != null) {
                                    for (StatEntry statCellData : (List<StatEntry>) value) {
                                        String title = statCellData.getTitle();
                                        String description = statCellData.getDescription();
                                        // A null or empty description falls back to the alternate
                                        // one.
                                        if (description == null || description.isEmpty()) {
                                            description = statCellData.getAlternateDescription();
                                        }
                                        ((List) this.primary).add(new DetailRecord(title, (String) this.tertiary, key, description));
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    ((CountDownLatch) this.secondary).countDown();
                }
                break;
        }
    }

    /**
     * Parsers are keyed in secondary by serialization class and object identifier. Registering an
     * equal entry again does nothing, while a different entry under the same key throws. equals is
     * checked in both directions, so a one-sided equals cannot let a mismatch through.
     */
    public final void registerParser(ParserEntry parserEntry) throws GeneralSecurityException {
        ParserIndex parserIndex = new ParserIndex(parserEntry.serializationClass, parserEntry.objectIdentifier);
        if (((Map) this.secondary).containsKey(parserIndex)) {
            ParserEntry existing = (ParserEntry) ((Map) this.secondary).get(parserIndex);
            if (!existing.equals(parserEntry) || !parserEntry.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + parserIndex);
            }
        } else {
            ((Map) this.secondary).put(parserIndex, parserEntry);
        }
    }

    /**
     * Applies the same rule to legacy parsers in quaternary, keyed by key class and template.
     */
    public final void registerLegacyParser(KeyManagerEntry entry) throws GeneralSecurityException {
        ParserIndex parserIndex = new ParserIndex(entry.keyClass, entry.keyTemplate);
        if (((Map) this.quaternary).containsKey(parserIndex)) {
            KeyManagerEntry existing = (KeyManagerEntry) ((Map) this.quaternary).get(parserIndex);
            if (!existing.equals(entry) || !entry.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + parserIndex);
            }
        } else {
            ((Map) this.quaternary).put(parserIndex, entry);
        }
    }

    /**
     * Applies the same rule to legacy serializers in tertiary, keyed by request type and result
     * class.
     */
    public final void registerLegacySerializer(TypePair typePair) throws GeneralSecurityException {
        SerializerIndex serializerIndex = new SerializerIndex(typePair.requestType, typePair.resultClass);
        if (((Map) this.tertiary).containsKey(serializerIndex)) {
            TypePair existing = (TypePair) ((Map) this.tertiary).get(serializerIndex);
            if (!existing.equals(typePair) || !typePair.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + serializerIndex);
            }
        } else {
            ((Map) this.tertiary).put(serializerIndex, typePair);
        }
    }

    /**
     * Applies the same rule to serializers in primary, keyed by raw type and serialization type.
     */
    public final void registerSerializer(SerializerEntry serializerEntry) throws GeneralSecurityException {
        SerializerIndex serializerIndex = new SerializerIndex(serializerEntry.rawType, serializerEntry.serializationType);
        if (((Map) this.primary).containsKey(serializerIndex)) {
            SerializerEntry existing = (SerializerEntry) ((Map) this.primary).get(serializerIndex);
            if (!existing.equals(serializerEntry) || !serializerEntry.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + serializerIndex);
            }
        } else {
            ((Map) this.primary).put(serializerIndex, serializerEntry);
        }
    }

    /**
     * Replaces the policy label in quaternary while holding this bundle's lock.
     */
    public final synchronized void setPolicyLabel(String str) {
        this.quaternary = str;
    }

    /**
     * Puts each color slot that is set into a Custom Tabs extras bundle and leaves unset slots
     * out, so with only primary set the bundle holds just the toolbar color.
     */
    public final Bundle buildCustomTabsBundle() {
        Bundle bundle = new Bundle();
        Integer num = (Integer) this.primary;
        if (num != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
        }
        Integer num2 = (Integer) this.secondary;
        if (num2 != null) {
            bundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", num2.intValue());
        }
        Integer num3 = (Integer) this.tertiary;
        if (num3 != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", num3.intValue());
        }
        Integer num4 = (Integer) this.quaternary;
        if (num4 != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", num4.intValue());
        }
        return bundle;
    }

    /**
     * Finds the wrapper for this action mode by identity, creating and remembering one on first
     * use, so repeat calls for the same mode return the same wrapper.
     */
    public final ActionModeWrapper getActionModeWrapper(androidx.appcompat.view.ActionMode actionModeBase) {
        int size = ((ArrayList) this.tertiary).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper actionModeWrapper = (ActionModeWrapper) ((ArrayList) this.tertiary).get(i);
            if (actionModeWrapper != null && actionModeWrapper.actionMode == actionModeBase) {
                return actionModeWrapper;
            }
        }
        ActionModeWrapper actionModeWrapper2 = new ActionModeWrapper((Context) this.primary, actionModeBase);
        ((ArrayList) this.tertiary).add(actionModeWrapper2);
        return actionModeWrapper2;
    }

    /**
     * Applies the same caching to menus, using the pool in quaternary as a map from each support
     * menu to its MenuWrapperICS.
     */
    public final Menu getMenuWrapper(SupportMenu menuBase) {
        ObjectPool menus = (ObjectPool) this.quaternary;
        Menu menuWrapper = (Menu) menus.get(menuBase);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapperICS((Context) this.primary, menuBase);
            menus.put(menuBase, menuWrapper);
        }
        return menuWrapper;
    }
}
