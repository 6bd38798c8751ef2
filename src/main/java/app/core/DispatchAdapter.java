/*
 * Implements many unrelated callback interfaces in one class: each instance pairs a kind number
 * with a target object, and each callback method casts target to the type it needs, switching on
 * kind where it has more than one branch and ignoring kind where it has one. Both fields are final
 * and nothing checks that kind and target agree, so a mismatched pair fails with a
 * ClassCastException only when the callback fires. The largest branches post gzip-compressed JSON
 * over HttpURLConnection and turn the status into a BackendResponse, run database work inside
 * transactions, and route named method calls from the editor activity to pickers, local registries
 * and HTTP requests. Several other callbacks forward their arguments unchanged to a static helper
 * chosen by kind.
 */
package app.core;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.aliyun.emas.apm.crash.internal.CrashAnalysisAnrHandler;
import com.aliyun.emas.apm.crash.internal.CrashAnalysisNativeHandler;
import com.aliyun.emas.apm.crash.internal.lag.CrashAnalysisLagHandler;
import com.aliyun.emas.apm.inject.Deferred;
import com.aliyun.emas.apm.inject.Provider;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.ObjectConstructor;
import com.meldero.maiyou.excel.ExcelViewerActivity;
import com.meldero.maiyou.login.LanguageSelectActivity;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.clockIn.EditAbsencesActivity;
import com.meldero.maiyou.workbench.clockIn.EditGiftsActivity;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundOtherSettingsActivity;
import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;
import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;
import com.tencent.qcloud.tuikit.tuichat.component.face.EmojiViewHolder;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupApplyInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupApplyAdapter;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupApplyManagerLayout;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFilteredConversationFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchAdapter implements ValueMapper, OnSuccessListener, InputConnectionCompat.OnCommitContentListener, TabConfigurator, ObjectConstructor, Function2, GuardedTask, MethodCallHandler, BottomSelectSheet.BottomSelectSheetOnClickListener, PopupInputCard.OnClickListener, ProgressListener, NestedScrollView.OnScrollChangeListener, GroupApplyAdapter.OnItemClickListener, PopActionClickListener, Continuation, Deferred.DeferredHandler {
    // Selects which of the merged callbacks this instance serves.
    public final int kind;
    /**
     * The object every callback acts on. Its required type depends on which method runs and, in
     * methods with several branches, on kind: for example a TransportBackend for apply with kind
     * 3, or a Map for apply with any other kind.
     */
    public final Object target;

    /**
     * Stores the pair exactly as given, with no validation. A kind whose branch casts target to a
     * different type is only detected later, as a ClassCastException inside the callback.
     */
    public DispatchAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Kind 3 sends one backend request and returns a BackendResponse, while every other kind
     * drains a Cursor into the target map and returns null. The whole body sits in a try that
     * catches Throwable and rethrows it through sneakyThrow. Checked failures, such as an
     * IOException from openConnection or getResponseCode, therefore leave this method unchecked
     * instead of being wrapped.
     */
    @Override
    public Object apply(Object obj) {
        try {
            int i = this.kind;
            Object obj2 = this.target;
            switch (i) {
                // The target is the TransportBackend that supplies the encoder and the read
                // timeout. The argument is the BackendRequest holding the URL, the optional API
                // key and the body.
                case 3: {
                    TransportBackend transportBackend = (TransportBackend) obj2;
                    BackendRequest backendRequest = (BackendRequest) obj;
                    URL url = backendRequest.url;
                    if (Log.isLoggable(DeviceInfoHelper.logTag("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", url);
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) backendRequest.url.openConnection();
                    // Connecting may take at most a fixed 30000 ms, while the read timeout is
                    // taken from the backend's readTimeoutMillis field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(transportBackend.readTimeoutMillis);
                    httpURLConnection.setDoOutput(true);
                    // Automatic redirects are off, so a 301, 302 or 307 reaches the status checks
                    // below and is handed back with its Location instead of being followed by the
                    // connection.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    // The headers declare a gzip-compressed JSON body and accept a gzip response.
                    // The body written below matches them because it passes through a
                    // GZIPOutputStream.
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API-key header is added only when the request carries a key; a null key
                    // sends the request without it.
                    String str = backendRequest.apiKey;
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // getOutputStream opens the connection, and both streams are resources of this
                    // try. Failures while connecting are therefore caught by the catch clauses
                    // below, just like failures while encoding.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        transportBackend.encoder.encode(backendRequest.requestBody, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        // ConnectException and UnknownHostException are caught before the broader
                        // IOException clause, so a host that cannot be reached or resolved is
                        // reported as status 500 rather than 400.
                        DeviceInfoHelper.logTag("CctTransportBackend");
                        return new BackendResponse(500, null, 0L);
                    } catch (EncodingException | IOException e2) {
                        // Any other IOException, or an EncodingException from the encoder, is
                        // reported as status 400. Both failure responses carry no redirect URL and
                        // a wait of 0.
                        DeviceInfoHelper.logTag("CctTransportBackend");
                        return new BackendResponse(400, null, 0L);
                    }
                    // The status is read only after the body has been written. An IOException here
                    // is not caught locally and leaves through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    if (Log.isLoggable(DeviceInfoHelper.logTag("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", Integer.valueOf(responseCode));
                    }
                    DeviceInfoHelper.logFormat("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    DeviceInfoHelper.logFormat("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Exactly these three redirect codes return the Location header parsed as a
                    // URL. Other 3xx codes take the non-200 branch with a null URL.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 status, such as 404 or 503, is returned as is, with no
                    // body read and a wait of 0.
                    if (responseCode != 200) {
                        return new BackendResponse(responseCode, null, 0L);
                    }
                    // On 200 the body is unwrapped with GZIPInputStream only when the response's
                    // Content-Encoding header is exactly gzip. It is then parsed by
                    // LogResponse.parse, and its nextRequestWaitMillis becomes the third field of
                    // the response. Both streams are closed once parsing ends.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        return new BackendResponse(responseCode, null, LogResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestWaitMillis);
                    }
                }
                // Groups cursor rows into the target map: column 0 is a long key, and columns 1
                // and 2 become a LabelValue added to that key's set. For rows (5,a,x), (5,b,y) and
                // (7,c,z), the map ends with key 5 holding two values and key 7 holding one.
                default: {
                    Map map = (Map) obj2;
                    Cursor cursor = (Cursor) obj;
                    // moveToNext walks from the cursor's current position to its end; an empty
                    // cursor leaves the map unchanged.
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        // The long is boxed to Long for both get and put, so the map must be keyed
                        // by Long. A key with no set yet gets a fresh HashSet, stored before the
                        // add.
                        Set set = (Set) map.get(j);
                        if (set == null) {
                            set = new HashSet();
                            map.put(j, set);
                        }
                        set.add(new LabelValue(cursor.getString(1), cursor.getString(2)));
                    }
                    // The grouping is delivered only through the mutated target map; this branch
                    // always returns null.
                    return null;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler and
            // never receives a returned value.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps an input method's committed content as a ContentInfoCompat and offers it to the target
     * View through ViewCompat.performReceiveContent, so the view's receive-content handling
     * decides whether it is accepted.
     */
    public boolean onCommitContent(InputContentInfoCompat info, int i, Bundle bundle) {
        View view = (View) this.target;
        // This block only runs when bit 1 of the flags is set on API 25 or higher. If requestPermission()
        // throws, the content is rejected by returning false before anything is committed.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                info.requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable linkUri = (Parcelable) info.unwrap();
            // A null bundle becomes an empty one and a non-null bundle is copied, so adding the
            // extra next leaves the caller's bundle unchanged.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkUri);
        }
        InputContentInfoCompat inputContent = info;
        // The clip holds a single item with the content URI, labelled by the content's
        // description; the link URI travels separately on the builder.
        ClipData data = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        Uri linkUri = inputContent.getLinkUri();
        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD, which marks the content as coming
        // from an input method rather than from the clipboard or a drag.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(data, 2);
        builder.setLinkUri(linkUri);
        builder.setExtras(bundle);
        // This returns true only when performReceiveContent hands back null. Any returned remainder counts
        // as not handled.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Runs one database job chosen by kind. Kinds 4, 5 and 6 wrap their work in the store's
     * runInTransaction, so it commits or fails as a unit. The default branch also reads its
     * pending contexts through runInTransaction before it schedules them.
     */
    @Override
    public Object execute() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 4: {
                CursorMapper cursorMapper = (CursorMapper) obj;
                // The cutoff is the clock's current time minus the configured clean-up age, both
                // in milliseconds. At time 1000000 with an age of 600000, the cutoff is 400000,
                // and PruneQuery works against that value. Its Integer result is unboxed and then
                // boxed again as the return value.
                long cutoff = ((WallTimeClock) cursorMapper.clock).getTime() - cursorMapper.config.eventCleanUpAgeMillis;
                return ((Integer) cursorMapper.runInTransaction(new PruneQuery(cursorMapper, cutoff))).intValue();
            }
            // The target here is a CursorHolder, not the store itself. Its store field is cast to
            // CursorMapper before the transaction runs, and the branch returns null.
            case 5: {
                CursorMapper cursorMapper2 = (CursorMapper) ((CursorHolder) obj).store;
                cursorMapper2.runInTransaction(new LogEventDbFunction(cursorMapper2, 0));
                return null;
            }
            // Reads the log source, reason and dropped-count columns of the dropped-event table
            // through GroupMemberActionHandler. It collects them into a new HashMap and a fresh
            // ServiceBundle and returns the resulting MetricsSnapshot.
            case 6: {
                CursorMapper cursorMapper3 = (CursorMapper) obj;
                ServiceBundle appEnvironment = new ServiceBundle(6);
                HashMap hashMap = new HashMap();
                return (MetricsSnapshot) cursorMapper3.runInTransaction(new GroupMemberActionHandler(cursorMapper3, "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", hashMap, appEnvironment, 0));
            }
            // Loads every TransportContext that DispatchTask returns inside one transaction, then
            // asks the dispatcher's WorkScheduler to schedule each one, passing 1 and false.
            // Scheduling happens only after the transaction has returned its result, and an empty
            // result schedules nothing.
            default: {
                DispatchHolder dispatchHolder = (DispatchHolder) obj;
                CursorMapper cursorMapper4 = (CursorMapper) dispatchHolder.eventStore;
                for (TransportContext pendingItem : (Iterable<TransportContext>) cursorMapper4.runInTransaction(new DispatchTask(13))) {
                    ((WorkScheduler) dispatchHolder.dispatcher).schedule(pendingItem, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Refreshes the save state after content changes. Kind 17 enables the save button exactly when
     * hasChanges is true; every other kind delegates to EditGiftsActivity.updateSaveState.
     */
    public void onContentChanged() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 17: {
                EditAbsencesActivity editAbsencesActivity = (EditAbsencesActivity) obj;
                editAbsencesActivity.saveButton.setEnabled(editAbsencesActivity.hasChanges());
                return;
            }
            default: {
                EditGiftsActivity editGiftsActivity = (EditGiftsActivity) obj;
                editGiftsActivity.updateSaveState();
                return;
            }
        }
    }

    /**
     * Ignores kind and expects a RoundOtherSettingsActivity target. The chosen count is written to
     * both the numeric input and the bar's display text, the bar is restyled, and updateSaveButton
     * runs last, after both values are in place.
     */
    public void onCountSelected(int i) {
        RoundOtherSettingsActivity roundOtherSettingsActivity = (RoundOtherSettingsActivity) this.target;
        roundOtherSettingsActivity.topCardPerRoundInput.setText(String.valueOf(i));
        // The display text is the decimal count followed by a fixed suffix, so 3 becomes the text
        // 3 plus that suffix.
        roundOtherSettingsActivity.topCardPerRoundBar.setContent(i + "\u4e2a");
        ArrayConversions.applyStyle(roundOtherSettingsActivity.topCardPerRoundBar);
        roundOtherSettingsActivity.updateSaveButton();
    }

    /**
     * Kind 14 applies a chosen language; any other kind forwards the string to a static helper on
     * FriendProfileLayout.
     */
    @Override
    public void onClick(String str) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 14: {
                LanguageSelectActivity languageSelectActivity = (LanguageSelectActivity) obj;
                // TextUtils.equals treats two nulls as equal. Picking the current language, or
                // picking null when none is set, therefore returns before any UI work or
                // broadcast.
                if (TextUtils.equals(languageSelectActivity.selectedLanguage, str)) {
                    return;
                }
                languageSelectActivity.selectedLanguage = str;
                LanguageAdapter languageListAdapter = languageSelectActivity.languageAdapter;
                // The adapter's highlighted position is reset to 0 and the list is redrawn before
                // the new language is applied.
                languageListAdapter.selectedPosition = 0;
                languageListAdapter.notifyDataSetChanged();
                // changeLanguage runs before the title is re-read from resources and before
                // initView, so both read resources after the switch.
                TUIThemeManager.getInstance().changeLanguage(languageSelectActivity, languageSelectActivity.selectedLanguage);
                languageSelectActivity.titleBar.setTitle(languageSelectActivity.getResources().getString(StringResources.demo_language_title), ITitleBarLayout.Position.MIDDLE);
                Intent intent = new Intent();
                // Other components learn of the change through a local broadcast with the action
                // demoLanguageChangedAction, whose language extra holds the new code.
                intent.setAction("demoLanguageChangedAction");
                intent.putExtra("language", languageSelectActivity.selectedLanguage);
                LocalBroadcast.getInstance(languageSelectActivity).sendBroadcast(intent);
                languageSelectActivity.initView();
                return;
            }
            default:
                FriendProfileLayout.g((FriendProfileLayout) obj, str);
                return;
        }
    }

    /**
     * Ignores kind and expects an ExcelViewerActivity target. Each tab gets the name of the sheet
     * at the same position in that activity's page adapter.
     */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab cVar, int i) {
        // i indexes pageAdapter.sheets and must be within that list.
        String name = ((CsvColumnTypeDetector) ((ExcelViewerActivity) this.target).pageAdapter.sheets.get(i)).name;
        // setText also gives the tab's view the name as its description when it has none.
        cVar.setText(name);
    }

    /**
     * Dispatches on the method name and ignores kind. Each branch answers result directly, hands
     * it to a helper, presenter or callback that answers later, or reports notImplemented for
     * unknown names. Where a branch rejects its arguments, it answers with error code bad_args and
     * returns before any other work. Error replies carry String.valueOf of the caught exception as
     * their message.
     */
    @Override
    public void onMethodCall(MethodCall methodCall, ResultCallback result) {
        PsdEditorFlutterActivity psdEditorFlutterActivity = (PsdEditorFlutterActivity) this.target;
        if ("pickImageFromGallery".equals(methodCall.method)) {
            // pickResult is a single pending slot. While it holds a result, another pick request
            // is refused with busy, so only one picker reply can be outstanding.
            if (psdEditorFlutterActivity.pickResult != null) {
                ((MethodResult) result).error("busy", "picker already active", null);
            } else {
                // The result is stored before the chooser starts. After a successful launch this
                // method leaves the slot filled and sends no reply; request code 21001 identifies
                // the returning result.
                psdEditorFlutterActivity.pickResult = result;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.addCategory("android.intent.category.OPENABLE");
                try {
                    psdEditorFlutterActivity.startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"), 21001);
                } catch (ActivityNotFoundException unused) {
                    // When no activity can handle the chooser, the slot is emptied before
                    // answering no_activity, so a later pick is not refused as busy.
                    psdEditorFlutterActivity.pickResult = null;
                    ((MethodResult) result).error("no_activity", "no picker activity", null);
                }
            }
        } else {
            String str2 = (String) methodCall.method;
            if ("prepareProtectedPsdWebAssets".equals(str2)) {
                // Prepares the web assets synchronously on the calling thread and answers with
                // whatever prepareWebAssets returns.
                try {
                    ((MethodResult) result).success(WebAssetManager.prepareWebAssets(psdEditorFlutterActivity));
                } catch (Exception e) {
                    ((MethodResult) result).error("prepare_web_assets_failed", String.valueOf(e), null);
                }
            } else if ("setHostSystemBarsStyle".equals(str2)) {
                // The light flag is true for any style other than dark, including a missing style
                // argument. The task that receives the flag and result runs on the UI thread.
                psdEditorFlutterActivity.runOnUiThread(new HostSystemBarsTask(psdEditorFlutterActivity, !"dark".equals((String) methodCall.argument("style")), result, 1));
            } else if ("releaseProtectedPsdWebAssets".equals(str2)) {
                try {
                    // The preparedIndexPath argument is passed as given, possibly null. Success is
                    // answered with null once the release returns without throwing.
                    WebAssetManager.releaseWebAssets(psdEditorFlutterActivity, (String) methodCall.argument("preparedIndexPath"));
                    ((MethodResult) result).success(null);
                } catch (Exception e2) {
                    ((MethodResult) result).error("release_web_assets_failed", String.valueOf(e2), null);
                }
            } else if ("getCloudFonts".equals(str2)) {
                // getCloudFonts and refreshFontCatalog issue the same queryDesignFonts call. They
                // differ only in the mode number given to PsdEditorPresenter: 5 here and 6 there.
                AppContainer.get(psdEditorFlutterActivity).designApi.queryDesignFonts(new PsdEditorPresenter(psdEditorFlutterActivity, result, 5));
            } else if ("getFontCatalog".equals(str2)) {
                ResultCallback9 methodResult = (ResultCallback9) result;
                // The font catalog is produced on the UI thread by PsdRunnable mode 0;
                // getSonglistDrafts uses mode 1 of the same runnable.
                psdEditorFlutterActivity.runOnUiThread(new PsdRunnable(psdEditorFlutterActivity, methodResult, 0));
            } else if ("refreshFontCatalog".equals(str2)) {
                AppContainer.get(psdEditorFlutterActivity).designApi.queryDesignFonts(new PsdEditorPresenter(psdEditorFlutterActivity, result, 6));
            } else {
                Object obj = methodCall.arguments;
                // The arguments must be a map. A missing or non-list families entry is answered
                // with an empty list rather than an error.
                if ("queryCloudFontsByFamilies".equals(str2)) {
                    if (!(obj instanceof Map)) {
                        ((MethodResult) result).error("bad_args", "expected map", null);
                        return;
                    }
                    Object obj2 = ((Map) obj).get("families");
                    if (!(obj2 instanceof List)) {
                        ((MethodResult) result).success(new ArrayList());
                        return;
                    }
                    // Keeps only string entries, trimmed, and drops empty ones and repeats while
                    // keeping first-seen order. For example, [' Roboto', 'Roboto', '', 3, 'Noto ']
                    // becomes [Roboto, Noto]. If nothing survives, the reply is an empty list and
                    // no request is sent.
                    ArrayList arrayList = new ArrayList();
                    for (Object obj3 : (List) obj2) {
                        if (!(obj3 instanceof String)) {
                            continue;
                        }
                        String trim = ((String) obj3).trim();
                        if (!TextUtils.isEmpty(trim) && !arrayList.contains(trim)) {
                            arrayList.add(trim);
                        }
                    }
                    if (arrayList.isEmpty()) {
                        ((MethodResult) result).success(new ArrayList());
                        return;
                    }
                    DesignApiClient designApiClient = AppContainer.get(psdEditorFlutterActivity).designApi;
                    PsdEditorPresenter songListBridge = new PsdEditorPresenter(psdEditorFlutterActivity, result, 7);
                    if (arrayList.isEmpty()) {
                        songListBridge.onSuccess(Collections.emptyList());
                        return;
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (String str4 : (ArrayList<String>) arrayList) {
                        if (str4 == null) {
                            continue;
                        }
                        String trim2 = str4.trim();
                        if (trim2.isEmpty() || arrayList2.contains(trim2)) {
                            continue;
                        }
                        arrayList2.add(trim2);
                    }
                    if (arrayList2.isEmpty()) {
                        songListBridge.onSuccess(Collections.emptyList());
                        return;
                    }
                    // Builds one GET URL with a families parameter per name. The first is prefixed
                    // with ? and the rest with &, so [Roboto, Noto Sans] yields the base URL plus
                    // /api/v1/design/fonts/resolve?families=Roboto&families=Noto+Sans.
                    StringBuilder sb = new StringBuilder((String) designApiClient.env.baseUrl);
                    sb.append("/api/v1/design/fonts/resolve");
                    boolean z = true;
                    for (String str5 : (ArrayList<String>) arrayList2) {
                        sb.append(z ? "?" : "&");
                        sb.append("families=");
                        try {
                            // If UTF-8 encoding throws, the exception is swallowed and the raw
                            // name is appended unencoded.
                            str5 = URLEncoder.encode(str5, "UTF-8");
                        } catch (Exception unused2) {
                        }
                        sb.append(str5);
                        z = false;
                    }
                    RequestBuilder2 requestBuilder = new RequestBuilder2();
                    requestBuilder.url(sb.toString());
                    requestBuilder.get();
                    HttpRequest httpRequest = requestBuilder.build();
                    Class<List> cls = List.class;
                    Type[] typeArr = {FontInfo.class};
                    // The reply is parsed as a List of FontInfo through a ParameterizedTypeImpl,
                    // and PsdEditorPresenter mode 7 receives it. The last argument names this
                    // request.
                    designApiClient.sendRequest(httpRequest, new ParameterizedTypeImpl(cls, typeArr), songListBridge, "queryDesignFontsByFamilies");
                } else if ("downloadCloudFont".equals(str2)) {
                    // Downloads a .ttf or .otf font unless one with the same id is already on
                    // disk. The id and url must be non-blank strings; label and family default to
                    // empty strings when absent or not strings.
                    if (!(obj instanceof Map)) {
                        ((MethodResult) result).error("bad_args", "expected map", null);
                        return;
                    }
                    Map map = (Map) obj;
                    String fontId = map.get("id") instanceof String ? (String) map.get("id") : null;
                    String label = map.get("label") instanceof String ? (String) map.get("label") : "";
                    String family = map.get("family") instanceof String ? (String) map.get("family") : "";
                    String fontUrl = map.get("url") instanceof String ? (String) map.get("url") : null;
                    if (fontId == null || fontId.trim().isEmpty() || fontUrl == null || fontUrl.trim().isEmpty()) {
                        ((MethodResult) result).error("bad_args", "missing id/url", null);
                        return;
                    }
                    // An existing registry entry with the same id skips the download and answers
                    // with its file path, but only if the path is non-empty and isValidFontFile
                    // accepts it. Otherwise the loop keeps looking and the font is downloaded
                    // again.
                    for (DownloadedFont downloadedFont : (ArrayList<DownloadedFont>) FontRegistry.loadDownloadedFonts(psdEditorFlutterActivity)) {
                        if (downloadedFont != null && fontId.equals(downloadedFont.id)) {
                            String filePath = downloadedFont.filePath;
                            if (!TextUtils.isEmpty(filePath) && FontFileUtils.isValidFontFile(filePath)) {
                                ((MethodResult) result).success(filePath);
                                return;
                            }
                        }
                    }
                    // The extension test runs on the lowercased URL, so FONT.TTF passes. Anything
                    // after the extension, such as the query string in x.ttf?v=2, makes it fail
                    // with unsupported.
                    String lowerCase = fontUrl.toLowerCase();
                    if (!lowerCase.endsWith(".ttf") && !lowerCase.endsWith(".otf")) {
                        ((MethodResult) result).error("unsupported", "only .ttf/.otf supported", null);
                        return;
                    }
                    HttpClient httpClient = (HttpClient) AppContainer.get(psdEditorFlutterActivity).network.client;
                    RequestBuilder2 requestBuilder = new RequestBuilder2();
                    requestBuilder.url(fontUrl);
                    requestBuilder.get();
                    HttpCall httpCall = httpClient.newCall(requestBuilder.build());
                    ResultCallback9 methodResult = (ResultCallback9) result;
                    // The download is enqueued and answered asynchronously by
                    // FontDownloadCallback. It receives both the lowercased URL and the original
                    // one, along with the id, family and label.
                    httpCall.enqueue(new FontDownloadCallback(psdEditorFlutterActivity, methodResult, lowerCase, fontId, family, label, fontUrl));
                } else if ("deleteDownloadedCloudFont".equals(str2)) {
                    // Removes every registry entry whose id equals the given one, deleting each
                    // one's file, and rewrites the registry from the remaining entries. The reply
                    // is true when at least one entry matched, whether or not a file actually
                    // existed.
                    if (!(obj instanceof Map)) {
                        ((MethodResult) result).error("bad_args", "expected map", null);
                        return;
                    }
                    Map map2 = (Map) obj;
                    String fontId = map2.get("id") instanceof String ? (String) map2.get("id") : null;
                    if (fontId == null || fontId.trim().isEmpty()) {
                        ((MethodResult) result).error("bad_args", "missing id", null);
                        return;
                    }
                    boolean deleted;
                    if (TextUtils.isEmpty(fontId)) {
                        deleted = false;
                    } else {
                        // Deletes the matching font file and stores the registry without it.
                        ArrayList fonts = FontRegistry.loadDownloadedFonts(psdEditorFlutterActivity);
                        JSONArray jsonArray = new JSONArray();
                        deleted = false;
                        // Null entries are skipped, so they do not appear in the rewritten
                        // registry.
                        for (DownloadedFont downloadedFont : (ArrayList<DownloadedFont>) fonts) {
                            if (downloadedFont == null) {
                                continue;
                            }
                            String entryId = downloadedFont.id;
                            boolean matches = fontId.equals(entryId);
                            String filePath = downloadedFont.filePath;
                            if (matches) {
                                // File deletion failures are ignored. The entry still counts as
                                // deleted and is left out of the saved list.
                                try {
                                    if (!TextUtils.isEmpty(filePath)) {
                                        File file = new File(filePath);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                } catch (Throwable ignored) {
                                }
                                deleted = true;
                                continue;
                            }
                            // Each kept entry is re-serialized with the same six fields. An entry
                            // that throws while being converted is silently left out of the new
                            // registry.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", entryId);
                                jsonObject.put("label", downloadedFont.label);
                                jsonObject.put("family", downloadedFont.family);
                                jsonObject.put("url", downloadedFont.url);
                                jsonObject.put("filePath", filePath);
                                jsonObject.put("downloadedAt", downloadedFont.downloadedAt);
                                jsonArray.put(jsonObject);
                            } catch (Throwable ignored) {
                            }
                        }
                        // The rewritten array replaces the stored value in private preferences
                        // even when nothing matched. apply writes it asynchronously, so the reply
                        // may be sent before the write reaches disk.
                        psdEditorFlutterActivity.getSharedPreferences("songlist_font_registry", 0).edit()
                                .putString("downloaded_cloud_fonts", jsonArray.toString()).apply();
                    }
                    ((MethodResult) result).success(Boolean.valueOf(deleted));
                } else if ("registerDraftSaved".equals(str2)) {
                    // Upserts a draft record marked as just saved. draftId must be a non-blank
                    // string. templateId, title and subtitle default to empty strings, and
                    // remoteTemplateId accepts any Number truncated to a long, or else 0.
                    if (!(obj instanceof Map)) {
                        ((MethodResult) result).error("bad_args", "expected map", null);
                        return;
                    }
                    Map map3 = (Map) obj;
                    String draftId = map3.get("draftId") instanceof String ? (String) map3.get("draftId") : null;
                    String templateId = map3.get("templateId") instanceof String ? (String) map3.get("templateId") : "";
                    String title = map3.get("title") instanceof String ? (String) map3.get("title") : "";
                    String subtitle = map3.get("subtitle") instanceof String ? (String) map3.get("subtitle") : "";
                    Object obj4 = map3.get("remoteTemplateId");
                    long jLongValue = obj4 instanceof Number ? ((Number) obj4).longValue() : 0L;
                    if (draftId == null || draftId.trim().isEmpty()) {
                        ((MethodResult) result).error("bad_args", "missing draftId", null);
                        return;
                    }
                    if (!TextUtils.isEmpty(draftId)) {
                        String templateIdValue = templateId == null ? "" : templateId;
                        String titleValue = title == null ? "" : title;
                        String subtitleValue = subtitle == null ? "" : subtitle;
                        ArrayList draftRecords = AppUtils2.loadDraftRecords(psdEditorFlutterActivity);
                        DraftRecord existingRecord = AppUtils2.findDraftById(draftId, draftRecords);
                        // Only the existing record's draftName is carried over; a draft not found
                        // gets an empty name. The new record's time is now, its two counters are
                        // passed as 0, and its last-action text is fixed.
                        String templateName = existingRecord == null ? "" : existingRecord.draftName;
                        long jCurrentTimeMillis = System.currentTimeMillis();
                        AppUtils2.upsertDraftRecord(draftRecords,
                                new DraftRecord(draftId, templateIdValue, jLongValue, templateName, titleValue, subtitleValue, jCurrentTimeMillis, 0, 0,
                                "\u8349\u7a3f\u5df2\u4fdd\u5b58"));
                        // Records are loaded, changed and saved as a whole list, so the save
                        // writes every draft, not just this one.
                        AppUtils2.saveDraftRecords(psdEditorFlutterActivity, draftRecords);
                    }
                    ((MethodResult) result).success(Boolean.TRUE);
                } else if ("refreshVipStatus".equals(str2)) {
                    // The VIP status query answers through VipStatusCallback mode 1, which wraps
                    // PsdEditorPresenter mode 4.
                    PsdEditorPresenter songListBridge2 = new PsdEditorPresenter(psdEditorFlutterActivity, result, 4);
                    AppContainer.get(psdEditorFlutterActivity).designApi.queryVipStatus(new VipStatusCallback(songListBridge2, 1));
                } else if ("loadSonglistBootstrap".equals(str2)) {
                    // Answers synchronously with a map holding draftCount, cacheSizeBytes and
                    // vipStatus.
                    HashMap map4 = new HashMap();
                    map4.put("draftCount", AppUtils2.loadDraftRecords(psdEditorFlutterActivity).size());
                    long j = 0;
                    // Each cache location is measured in its own try, so a failure in one leaves
                    // the others counted. The two psd_web folders share one try, so a throw on the
                    // first skips the second. For example, sizes of 1000, 2000, 0, 500, 300, 0 and
                    // 200 bytes sum to 4000.
                    try {
                        j = AppUtils2.folderSize(new File(psdEditorFlutterActivity.getFilesDir(), "psd_cache")) + 0L;
                    } catch (Throwable unused3) {
                    }
                    try {
                        j += AppUtils2.folderSize(new File(psdEditorFlutterActivity.getCacheDir(), "psd_cache"));
                    } catch (Throwable unused4) {
                    }
                    try {
                        j += AppUtils2.folderSize(new File(psdEditorFlutterActivity.getCacheDir(), "psd_drafts_tmp"));
                    } catch (Throwable unused5) {
                    }
                    try {
                        j += DesignTemplateSourceStore.totalCacheSize(psdEditorFlutterActivity);
                    } catch (Throwable unused6) {
                    }
                    try {
                        j += AppUtils2.folderSize(new File(psdEditorFlutterActivity.getCacheDir(), "psd_web"));
                        j += AppUtils2.folderSize(new File(psdEditorFlutterActivity.getCodeCacheDir(), "psd_web"));
                    } catch (Throwable unused7) {
                    }
                    try {
                        j += AppUtils2.folderSize(new File(psdEditorFlutterActivity.getCacheDir(), "psd_picks"));
                    } catch (Throwable unused8) {
                    }
                    // The total is clamped at 0, so a negative sum is reported as 0 bytes.
                    map4.put("cacheSizeBytes", Long.valueOf(Math.max(0L, j)));
                    // When no membership has been stored yet, MembershipInfo.defaultInfo supplies
                    // the status that is sent back.
                    MembershipInfo membershipInfo = MembershipHolder.current;
                    if (membershipInfo == null) {
                        membershipInfo = MembershipInfo.defaultInfo();
                    }
                    map4.put("vipStatus", PsdEditorFlutterActivity.vipStatusToMap(membershipInfo));
                    ((MethodResult) result).success(map4);
                } else if ("loadSonglistCategories".equals(str2)) {
                    // Fetches the category list with a GET and parses it as a List of CategoryTag.
                    // PsdEditorPresenter mode 0 is reached through a ThreadPool wrapper.
                    PsdEditorPresenter songListBridge3 = new PsdEditorPresenter(psdEditorFlutterActivity, result, 0);
                    DesignApiClient designApiClient2 = AppContainer.get(psdEditorFlutterActivity).designApi;
                    ThreadPool threadPool = new ThreadPool(songListBridge3, 1);
                    HttpRequest httpRequest = HttpUtils.buildGetRequest(HttpUtils.appendPath(new StringBuilder(), (String) designApiClient2.env.baseUrl, "/api/v1/design/songlist/categories"));
                    Class<List> cls2 = List.class;
                    Type[] typeArr2 = {CategoryTag.class};
                    designApiClient2.sendRequest(httpRequest, new ParameterizedTypeImpl(cls2, typeArr2), threadPool, "querySonglistCategories");
                } else if ("querySonglistTemplates".equals(str2)) {
                    // Builds a template query from optional arguments. pageNum defaults to 1 and
                    // pageSize to 12 when they are absent or not numbers.
                    FilterState query = new FilterState((String) null, (FontDownloadCallback) null, (ArrayList) null);
                    int pageSize = 12;
                    int pageNum;
                    if (obj instanceof Map) {
                        Map argsMap = (Map) obj;
                        Object obj5 = argsMap.get("pageNum");
                        pageNum = obj5 instanceof Number ? ((Number) obj5).intValue() : 1;
                        Object obj6 = argsMap.get("pageSize");
                        if (obj6 instanceof Number) {
                            pageSize = ((Number) obj6).intValue();
                        }
                        Object obj7 = argsMap.get("query");
                        if (!(obj7 instanceof Map)) {
                            query = new FilterState((String) null, (FontDownloadCallback) null, (ArrayList) null);
                        } else {
                            Map queryMap = (Map) obj7;
                            String keyword = PsdEditorFlutterActivity.toTrimmedString(queryMap.get("keyword"));
                            Object obj8 = queryMap.get("filters");
                            FontDownloadCallback filters;
                            if (!(obj8 instanceof Map)) {
                                filters = new FontDownloadCallback((ArrayList) null, (ArrayList) null, (ArrayList) null, (ArrayList) null,
                                        (ArrayList) null, (Boolean) null, (Boolean) null);
                            } else {
                                Map filtersMap = (Map) obj8;
                                Object obj9 = filtersMap.get("categories");
                                ArrayList categories = new ArrayList();
                                if (obj9 instanceof List) {
                                    for (Object obj10 : (List) obj9) {
                                        if (!(obj10 instanceof Map)) {
                                            continue;
                                        }
                                        Map categoryMap = (Map) obj10;
                                        String categoryName = PsdEditorFlutterActivity.toStringOrEmpty(categoryMap.get("name"));
                                        if (TextUtils.isEmpty(categoryName)) {
                                            // A category with an empty or missing name is given a
                                            // fixed placeholder name. That same name is filtered
                                            // out below, so such a category never reaches the
                                            // request, whatever its id.
                                            categoryName = "\u5168\u90e8";
                                        }
                                        long categoryId = PsdEditorFlutterActivity.toLong(categoryMap.get("id"));
                                        categories.add(new CategoryTag(categoryId, categoryName));
                                    }
                                }
                                // The four code lists are read with toStringList. The two booleans
                                // stay null unless the value really is a Boolean, so a string true
                                // is ignored.
                                ArrayList stringList = PsdEditorFlutterActivity.toStringList(filtersMap.get("styleCodes"));
                                ArrayList stringList2 = PsdEditorFlutterActivity.toStringList(filtersMap.get("sceneCodes"));
                                ArrayList stringList3 = PsdEditorFlutterActivity.toStringList(filtersMap.get("tagCodes"));
                                ArrayList stringList4 = PsdEditorFlutterActivity.toStringList(filtersMap.get("badgeCodes"));
                                Object obj11 = filtersMap.get("vipOnly");
                                Boolean vipOnly = obj11 instanceof Boolean ? (Boolean) obj11 : null;
                                Object obj12 = filtersMap.get("purchasedOnly");
                                Boolean purchasedOnly = obj12 instanceof Boolean ? (Boolean) obj12 : null;
                                filters = new FontDownloadCallback(categories, stringList, stringList2, stringList3, stringList4, vipOnly, purchasedOnly);
                            }
                            Object obj13 = queryMap.get("sorts");
                            ArrayList sorts = new ArrayList();
                            if (obj13 instanceof List) {
                                for (Object obj14 : (List) obj13) {
                                    if (!(obj14 instanceof Map)) {
                                        continue;
                                    }
                                    Map sortMap = (Map) obj14;
                                    String field = PsdEditorFlutterActivity.toTrimmedString(sortMap.get("field"));
                                    String direction = PsdEditorFlutterActivity.toTrimmedString(sortMap.get("direction"));
                                    SortOrder sortSpec = new SortOrder(field, direction);
                                    // A sort whose trimmed field is empty is dropped here; the
                                    // direction is kept as read, possibly empty.
                                    if (!TextUtils.isEmpty(sortSpec.sortField)) {
                                        sorts.add(sortSpec);
                                    }
                                }
                            }
                            query = new FilterState(keyword, filters, sorts);
                        }
                    } else {
                        pageNum = 1;
                    }
                    PsdEditorPresenter songListBridge4 = new PsdEditorPresenter(psdEditorFlutterActivity, result, 1);
                    FontDownloadCallback queryFilters = (FontDownloadCallback) query.target;
                    ArrayList categoryIds = new ArrayList();
                    // Category ids are kept only when the tag is non-null, does not carry the
                    // placeholder name, is positive and is not already present, in first-seen
                    // order. For example, ids 3, 0, 3 and 5 become [3, 5].
                    for (CategoryTag categoryTag : (List<CategoryTag>) queryFilters.callback) {
                        if (categoryTag != null && !"\u5168\u90e8".equals(categoryTag.name)) {
                            long categoryId = categoryTag.id;
                            if (categoryId > 0L && !categoryIds.contains(categoryId)) {
                                categoryIds.add(Long.valueOf(categoryId));
                            }
                        }
                    }
                    // Empty lists become null and non-empty ones are copied, so an empty filter is
                    // sent as null rather than as an empty list.
                    ArrayList categoryIdList = categoryIds.isEmpty() ? null : categoryIds;
                    ArrayList styleCodeList = ((List) queryFilters.extra).isEmpty() ? null : new ArrayList((List) queryFilters.extra);
                    ArrayList sceneCodeList = ((List) queryFilters.title).isEmpty() ? null : new ArrayList((List) queryFilters.title);
                    ArrayList tagCodeList = ((List) queryFilters.params).isEmpty() ? null : new ArrayList((List) queryFilters.params);
                    ArrayList badgeCodeList = ((List) queryFilters.rect).isEmpty() ? null : new ArrayList((List) queryFilters.rect);
                    Boolean vipOnly = (Boolean) queryFilters.location;
                    Boolean purchasedOnly = (Boolean) queryFilters.activity;
                    TemplateFilterRequest filterRequest = new TemplateFilterRequest(categoryIdList, styleCodeList, sceneCodeList, tagCodeList, badgeCodeList, vipOnly, purchasedOnly);
                    ArrayList sortRequests = new ArrayList();
                    for (SortOrder sortSpec : (List<SortOrder>) query.payload) {
                        if (sortSpec != null) {
                            String field = sortSpec.sortField;
                            if (TextUtils.isEmpty(field)) {
                                continue;
                            }
                            sortRequests.add(new SortRequest(field, sortSpec.sortDirection));
                        }
                    }
                    // Page and size are clamped to at least 1 for the request only; the loader
                    // below still receives the raw values. For example, pageNum 0 and pageSize -5
                    // request page 1 of size 1, while the loader sees 0 and -5.
                    int page = Math.max(1, pageNum);
                    int size = Math.max(1, pageSize);
                    String keyword = SongListRepository.normalizeKeyword((String) query.data, null);
                    // A filter object is attached only if some list is non-empty or either boolean
                    // is set. Otherwise it is sent as null, as is an empty sort list.
                    boolean hasFilters = filterRequest.getCategoryIds() != null && !filterRequest.getCategoryIds().isEmpty()
                            || filterRequest.getStyleCodes() != null && !filterRequest.getStyleCodes().isEmpty()
                            || filterRequest.getSceneCodes() != null && !filterRequest.getSceneCodes().isEmpty()
                            || filterRequest.getTagCodes() != null && !filterRequest.getTagCodes().isEmpty()
                            || filterRequest.getBadgeCodes() != null && !filterRequest.getBadgeCodes().isEmpty()
                            || filterRequest.getVipOnly() != null || filterRequest.getPurchasedOnly() != null;
                    TemplateFilterRequest filterArgument = hasFilters ? filterRequest : null;
                    ArrayList sortArgument = sortRequests.isEmpty() ? null : sortRequests;
                    TemplateQueryRequest queryRequest = new TemplateQueryRequest(page, size, keyword, filterArgument, sortArgument);
                    DesignApiClient designApiClient3 = AppContainer.get(psdEditorFlutterActivity).designApi;
                    SongListTemplateLoader songListTemplateLoader = new SongListTemplateLoader(query, pageNum, pageSize, songListBridge4);
                    String queryUrl = HttpUtils.appendPath(new StringBuilder(), (String) designApiClient3.env.baseUrl,
                            "/api/v1/design/songlist/templates/query");
                    // The query is serialized with the client's Gson and posted as JSON. The reply
                    // is parsed as a TemplatePage and handed to SongListTemplateLoader along with
                    // the original query and paging values.
                    String body = designApiClient3.gson.toJson(queryRequest);
                    RequestBuilder2 requestBuilder = new RequestBuilder2();
                    requestBuilder.url(queryUrl);
                    requestBuilder.post(RequestBodies.create(body, MediaTypes.JSON));
                    designApiClient3.sendRequest(requestBuilder.build(), TemplatePage.class, songListTemplateLoader, "querySonglistTemplates");
                } else if ("getSonglistTemplateDetail".equals(str2)) {
                    // Needs a template card from the arguments, and its timeMillis field is used
                    // as the template id. A value of 0 or less answers with a null detail, and a
                    // cached template answers at once without a request.
                    ConfigSnapshot songListCard = PsdEditorFlutterActivity.toSongListCard(obj);
                    if (songListCard == null) {
                        ((MethodResult) result).error("bad_args", "missing template", null);
                        return;
                    }
                    PsdEditorPresenter songListBridge5 = new PsdEditorPresenter(psdEditorFlutterActivity, result, 2);
                    long j2 = songListCard.timeMillis;
                    if (j2 <= 0L) {
                        songListBridge5.onDetail(null);
                        return;
                    }
                    SongListTemplate songListTemplate = (SongListTemplate) SongListRepository.templateCache.get(j2);
                    if (songListTemplate != null) {
                        songListBridge5.onDetail(songListTemplate);
                        return;
                    }
                    DesignApiClient designApiClient4 = AppContainer.get(psdEditorFlutterActivity).designApi;
                    ResponseCallback responseCallback = new ResponseCallback(songListCard, songListBridge5, 6);
                    RequestBuilder2 requestBuilder = new RequestBuilder2();
                    // Otherwise the detail is fetched from the templates path with the id
                    // appended, and ResponseCallback mode 6 receives it together with the card.
                    requestBuilder.url((String) designApiClient4.env.baseUrl + "/api/v1/design/songlist/templates/" + j2);
                    requestBuilder.get();
                    designApiClient4.sendRequest(requestBuilder.build(), SongListTemplate.class, responseCallback, "getSonglistTemplateDetail");
                } else if ("prepareSonglistTemplateLaunch".equals(str2)) {
                    // Launching first checks the card id, then sends an opening event before any
                    // preparation, so the caller gets that event even while the VIP status is
                    // still being fetched.
                    ConfigSnapshot songListCard2 = PsdEditorFlutterActivity.toSongListCard(obj);
                    if (songListCard2 == null) {
                        ((MethodResult) result).error("bad_args", "missing template", null);
                        return;
                    }
                    PsdEditorPresenter songListBridge6 = new PsdEditorPresenter(psdEditorFlutterActivity, result, 3);
                    if (songListCard2.timeMillis <= 0L) {
                        songListBridge6.onError("\u6a21\u677f\u4fe1\u606f\u65e0\u6548");
                        return;
                    }
                    songListBridge6.sendEvent("opening", "\u6b63\u5728\u6253\u5f00\u7f16\u8f91\u5668", null);
                    FilterState launchBundle = new FilterState(psdEditorFlutterActivity, songListBridge6, songListCard2);
                    // With membership already loaded, preparation runs immediately using the
                    // current info or the default. Otherwise the VIP status is queried first, and
                    // VipStatusCallback mode 0 hands it to the same launch bundle.
                    if (MembershipHolder.loaded) {
                        MembershipInfo membershipInfo3 = MembershipHolder.current;
                        launchBundle.prepareTemplate(membershipInfo3 == null ? MembershipInfo.defaultInfo() : membershipInfo3);
                    } else {
                        AppContainer.get(psdEditorFlutterActivity).designApi.queryVipStatus(new VipStatusCallback(launchBundle, 0));
                    }
                } else if ("getSonglistDrafts".equals(str2)) {
                    ResultCallback9 methodResult = (ResultCallback9) result;
                    psdEditorFlutterActivity.runOnUiThread(new PsdRunnable(psdEditorFlutterActivity, methodResult, 1));
                } else if ("renameSonglistDraft".equals(str2)) {
                    // Renames a stored draft. An empty draftId is rejected, while an unknown id
                    // still answers true without changing anything. The new name is trimmed, the
                    // update time becomes now, and every other field is copied from the existing
                    // record.
                    if (!(obj instanceof Map)) {
                        ((MethodResult) result).error("bad_args", "expected map", null);
                        return;
                    }
                    Map map5 = (Map) obj;
                    String draftId = map5.get("draftId") instanceof String ? (String) map5.get("draftId") : null;
                    String draftName = map5.get("draftName") instanceof String ? (String) map5.get("draftName") : "";
                    if (TextUtils.isEmpty(draftId)) {
                        ((MethodResult) result).error("bad_args", "missing draftId", null);
                        return;
                    }
                    if (!TextUtils.isEmpty(draftId)) {
                        ArrayList draftRecords = AppUtils2.loadDraftRecords(psdEditorFlutterActivity);
                        DraftRecord draftRecord = AppUtils2.findDraftById(draftId, draftRecords);
                        if (draftRecord != null) {
                            String templateName = draftName != null ? draftName.trim() : "";
                            AppUtils2.upsertDraftRecord(draftRecords, new DraftRecord(draftRecord.draftId, draftRecord.templateId, draftRecord.remoteTemplateId, templateName, draftRecord.templateTitle, draftRecord.templateSubtitle, System.currentTimeMillis(), draftRecord.openCount, draftRecord.exportCount, draftRecord.lastAction));
                            AppUtils2.saveDraftRecords(psdEditorFlutterActivity, draftRecords);
                        }
                    }
                    ((MethodResult) result).success(Boolean.TRUE);
                } else if ("deleteSonglistDraft".equals(str2)) {
                    // Draft deletion, cache clearing, imported-font deletion and the working-copy
                    // call each hand the call and result to a method on the activity, which
                    // answers on its own.
                    psdEditorFlutterActivity.deleteDraft(methodCall, (MethodResult) result);
                } else if ("clearSonglistTemplateCache".equals(str2)) {
                    psdEditorFlutterActivity.clearCaches((MethodResult) result);
                } else if ("importSonglistFont".equals(str2)) {
                    // Uses the same single-slot guard as the image picker, with importFontResult
                    // as the slot and request code 21002. The slot is cleared here only when no
                    // picker activity exists.
                    if (psdEditorFlutterActivity.importFontResult != null) {
                        ((MethodResult) result).error("busy", "font picker already active", null);
                    } else {
                        psdEditorFlutterActivity.importFontResult = result;
                        Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent2.setType("*/*");
                        intent2.addCategory("android.intent.category.OPENABLE");
                        intent2.putExtra("android.intent.extra.MIME_TYPES", new String[]{"font/*", "application/x-font-ttf", "application/x-font-opentype", "application/font-sfnt", "*/*"});
                        try {
                            psdEditorFlutterActivity.startActivityForResult(Intent.createChooser(intent2, "\u9009\u62e9\u5b57\u4f53"), 21002);
                        } catch (ActivityNotFoundException unused9) {
                            psdEditorFlutterActivity.importFontResult = null;
                            ((MethodResult) result).error("no_activity", "no picker activity", null);
                        }
                    }
                } else if ("deleteImportedSonglistFont".equals(str2)) {
                    psdEditorFlutterActivity.deleteImportedFont(methodCall, (MethodResult) result);
                } else if ("releaseTemplateWorkingCopy".equals(str2)) {
                    psdEditorFlutterActivity.cachePsdFromUrl(methodCall, (MethodResult) result);
                } else if ("closeSonglistModule".equals(str2)) {
                    ((MethodResult) result).success(Boolean.TRUE);
                    // Both close methods answer true first and then finish the activity through
                    // runOnUiThread, using ActivityFinisher mode 0 for the module and mode 1 for
                    // the editor.
                    psdEditorFlutterActivity.runOnUiThread(new ActivityFinisher(psdEditorFlutterActivity, 0));
                } else if ("closeEditor".equals(str2)) {
                    ((MethodResult) result).success(Boolean.TRUE);
                    psdEditorFlutterActivity.runOnUiThread(new ActivityFinisher(psdEditorFlutterActivity, 1));
                } else if ("encryptBytes".equals(str2)) {
                    // Expects a map with a byte array under bytes and returns the keystore
                    // helper's output as is. Any Throwable is reported with code encrypt_failed.
                    if (!(obj instanceof Map)) {
                        ((MethodResult) result).error("bad_args", "expected map", null);
                        return;
                    }
                    Object obj15 = ((Map) obj).get("bytes");
                    if (!(obj15 instanceof byte[])) {
                        ((MethodResult) result).error("bad_args", "missing bytes", null);
                        return;
                    }
                    try {
                        byte[] encrypted = AppUtils2.encryptWithKeystore((byte[]) obj15);
                        ((MethodResult) result).success(encrypted);
                    } catch (Throwable th) {
                        ((MethodResult) result).error("encrypt_failed", String.valueOf(th), null);
                    }
                } else if ("decryptBytes".equals(str2)) {
                    // Mirrors encryptBytes: the same map and bytes checks apply, and any Throwable
                    // from decryptWithKeystore is reported with code decrypt_failed.
                    if (!(obj instanceof Map)) {
                        ((MethodResult) result).error("bad_args", "expected map", null);
                        return;
                    }
                    Object obj16 = ((Map) obj).get("bytes");
                    if (!(obj16 instanceof byte[])) {
                        ((MethodResult) result).error("bad_args", "missing bytes", null);
                        return;
                    }
                    try {
                        byte[] decrypted = AppUtils2.decryptWithKeystore((byte[]) obj16);
                        ((MethodResult) result).success(decrypted);
                    } catch (Throwable th2) {
                        ((MethodResult) result).error("decrypt_failed", String.valueOf(th2), null);
                    }
                } else if ("saveImageToGallery".equals(str2)) {
                    // Saves image bytes to the gallery. pngBytes must be a byte array. format
                    // defaults to png and jpegQuality to 95, and a Number quality is truncated to
                    // an int.
                    if (!(obj instanceof Map)) {
                        ((MethodResult) result).error("bad_args", "expected map", null);
                        return;
                    }
                    Map map6 = (Map) obj;
                    String format = map6.get("format") instanceof String ? (String) map6.get("format") : "png";
                    String filename = map6.get("filename") instanceof String ? (String) map6.get("filename") : null;
                    Object obj17 = map6.get("jpegQuality");
                    int iIntValue = obj17 instanceof Number ? ((Number) obj17).intValue() : 95;
                    Object obj18 = map6.get("pngBytes");
                    if (!(obj18 instanceof byte[])) {
                        ((MethodResult) result).error("bad_args", "missing pngBytes", null);
                        return;
                    }
                    byte[] bArr = (byte[]) obj18;
                    // A blank or missing filename is replaced by a timestamped name. Only a format
                    // equal to jpg, in any letter case, gives the .jpg extension; every other
                    // format value gives .png.
                    if (filename == null || filename.trim().isEmpty()) {
                        filename = "lumen_export_" + System.currentTimeMillis() + ("jpg".equalsIgnoreCase(format) ? ".jpg" : ".png");
                    }
                    try {
                        // The location that saveImageToGallery returns is converted with toString
                        // and sent back; any Exception is answered as save_failed.
                        String savedLocation = psdEditorFlutterActivity.saveImageToGallery(bArr, format, filename, iIntValue).toString();
                        ((MethodResult) result).success(savedLocation);
                    } catch (Exception e3) {
                        ((MethodResult) result).error("save_failed", String.valueOf(e3), null);
                    }
                } else {
                    ((MethodResult) result).notImplemented();
                }
            }
        }
    }

    /**
     * Kind 16 reports progress for a CreateWorkbenchGroupActivity, while other kinds expect a
     * FilterState whose payload is a RobotProfileSettingsActivity. Both branches only hand a
     * ProgressTask to the activity's runOnUiThread and touch no views here.
     */
    @Override
    public void onProgress(int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 16: {
                Activity activity = (CreateWorkbenchGroupActivity) obj;
                activity.runOnUiThread(new ProgressTask(i, 3, activity));
                return;
            }
            default: {
                FilterState argumentBundle = (FilterState) obj;
                ((RobotProfileSettingsActivity) argumentBundle.payload).runOnUiThread(new ProgressTask(i, 4, argumentBundle));
                return;
            }
        }
    }

    /**
     * Handles the member filter sheet. When export is hidden, only index 0 does anything. When it
     * is shown, indices 0 and 2 set the filter to the same number, 1 opens the member selector,
     * and any other index is ignored.
     */
    @Override
    public void onSheetClick(int i) {
        DataStatisticsActivity dataStatisticsActivity = (DataStatisticsActivity) this.target;
        if (!dataStatisticsActivity.exportVisible) {
            if (i == 0) {
                dataStatisticsActivity.setMemberFilter(0);
                return;
            }
            return;
        }
        if (i == 0) {
            dataStatisticsActivity.setMemberFilter(0);
            return;
        }
        if (i != 1) {
            if (i != 2) {
                return;
            }
            dataStatisticsActivity.setMemberFilter(2);
            return;
        }
        // The selector gets the group id and, if any members are already selected, a copy of their
        // ids. Its answer comes back under request code 1001.
        Intent intent = new Intent(dataStatisticsActivity, GroupMemberSelectorActivity.class);
        intent.putExtra("group_id", dataStatisticsActivity.groupId);
        if (!dataStatisticsActivity.selectedMemberIds.isEmpty()) {
            intent.putStringArrayListExtra("selected_members", new ArrayList<>(dataStatisticsActivity.selectedMemberIds));
        }
        dataStatisticsActivity.startActivityForResult(intent, 1001);
    }

    /**
     * Kind 11 allocates an instance of the target Class through UnsafeAllocator without running
     * any constructor. Other kinds call the target Constructor with no arguments. Any exception is
     * rethrown unchanged and unchecked.
     */
    @Override
    public Object construct() {
        int i = this.kind;
        Object obj = this.target;
        try {
            switch (i) {
                case 11:
                    return UnsafeAllocator.INSTANCE.newInstance((Class) obj);
                default:
                    return ((Constructor) obj).newInstance();
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Ignores kind and forwards the view and all four scroll positions unchanged to a static
     * method on EmojiViewHolder, with the target as the first argument.
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        EmojiViewHolder.d((EmojiViewHolder) this.target, nestedScrollView, i, i2, i3, i4);
    }

    /**
     * Forwards the provider with the target cast per kind. Kinds 1, 3 and 4 go to helpers taking
     * CrashAnalysisAnrHandler, CrashAnalysisLagHandler and CrashAnalysisNativeHandler targets;
     * every other kind goes to a helper taking the target itself.
     */
    @Override
    public void handle(Provider provider) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                com.aliyun.emas.apm.crash.j.c((CrashAnalysisAnrHandler) obj, provider);
                return;
            case 3:
                com.aliyun.emas.apm.crash.k.b((CrashAnalysisLagHandler) obj, provider);
                return;
            case 4:
                com.aliyun.emas.apm.crash.s.d((CrashAnalysisNativeHandler) obj, provider);
                return;
            default:
                com.aliyun.emas.apm.crash.s.b((com.aliyun.emas.apm.crash.s) obj, provider);
                return;
        }
    }

    /**
     * Kind 28 forwards the action index and payload with a TUIConversationFragment target. Every
     * other kind forwards them with a TUIFilteredConversationFragment target.
     */
    @Override
    public void onActionClick(int i, Object obj) {
        int i2 = this.kind;
        Object obj2 = this.target;
        switch (i2) {
            case 28:
                TUIConversationFragment.Q((TUIConversationFragment) obj2, i, obj);
                return;
            default:
                TUIFilteredConversationFragment.O((TUIFilteredConversationFragment) obj2, i, obj);
                return;
        }
    }

    /**
     * Ignores kind and passes the clicked application info, with the GroupApplyManagerLayout
     * target, to that class's static helper.
     */
    @Override
    public void onItemClick(GroupApplyInfo info) {
        GroupApplyManagerLayout.c((GroupApplyManagerLayout) this.target, info);
    }

    /**
     * Ignores kind and passes the success value, with the LagCallbackOwner target, to a static
     * helper.
     */
    @Override
    public void onSuccess(Object obj) {
        com.aliyun.emas.apm.crash.lag.b.a((LagCallbackOwner) this.target, obj);
    }

    /**
     * Kind 0 passes the finished task and its target to a static helper. Every other kind expects
     * a CountDownLatch target and returns whatever its helper returns.
     */
    @Override
    public Object then(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return com.aliyun.emas.apm.crash.a1.b((com.aliyun.emas.apm.crash.a1) obj, task);
            default:
                return com.aliyun.emas.apm.crash.j1.d((CountDownLatch) obj, task);
        }
    }
}
