/*
 * Holds one multi-role object whose integer mode, fixed by the constructor, decides what its three
 * untyped slots hold and which branch each callback takes. In some modes it is a result or error
 * callback for IM group queries, uploads, gift reports and the songlist template launch, and it
 * posts the outcome to an activity's UI thread. In other modes it owns a Flutter method channel
 * and its handler, routes hardware keys into the Flutter text input, or holds a read/write lock
 * pair. Static helpers turn platform-channel JSON into the ints, lists and style objects used by
 * the rest of the program. Callers must use each instance only through the methods that match the
 * mode it was built with, because every method casts the slots to that mode's types.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.RobotProfileSettingsActivity;
import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;
import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.editing.TextInputPlugin;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A constructor that builds a channel or lock mode also fills the slots that mode needs, so the
 * slot types and the mode must stay in step with the constructor used.
 */
public final class FilterState implements ResultCallback7, ApiCallback3, ResultListener, V2TIMValueCallback, ConnectionCallback, StateCallback {
    /**
     * Selects the behaviour of the switch-based callbacks; onSuccess, onError and
     * resolveGroupMemberName branch on it, and an unlisted value takes their default branch.
     */
    public int mode;
    /**
     * Per-mode slot: for example a WatermarkView in mode 0, a ConfigSnapshot in mode 3, a
     * FlutterView in mode 16, a write lock in modes 13 to 15, or the channel handler in the
     * channel modes.
     */
    public Object payload;
    /**
     * Per-mode slot: a WeakReference to the activity in mode 0, the presenter in mode 3, the key
     * handlers in mode 16, the MethodChannelEndpoint in the channel modes, or the dialog shown by
     * a member-name lookup.
     */
    public Object target;
    /**
     * Per-mode slot: an id or text string for the lookup modes, the Context in mode 3, the set of
     * re-dispatched key events in mode 16, or a read lock in modes 13 to 15.
     */
    public Object data;

    /**
     * Accepts only 0, 1 and 2 and returns them unchanged, so a value outside that range fails fast
     * here. The getClass call throws NullPointerException when no instance is passed.
     */
    public static int normalizeSensitivityIndex(FilterState filterState, int i) {
        filterState.getClass();
        if (i == 0) {
            return 0;
        }
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        throw new IllegalArgumentException("contentSensitivityIndex " + i + " not known to the SensitiveContentChannel.");
    }

    /**
     * Folds every named orientation into a bit set: type 0 adds 1, type 1 adds 4, type 2 adds 2,
     * type 3 adds 8. Repeated names change nothing, and one unknown name aborts the whole call. An
     * empty array returns -1.
     */
    public static int parseDeviceOrientations(FilterState filterState, JSONArray jSONArray) throws NoSuchFieldException, JSONException {
        filterState.getClass();
        int i = 0;
        int i2 = 0;
        // The inner search breaks at the first matching enum value, so each string contributes at
        // most one bit.
        for (int i3 = 0; i3 < jSONArray.length(); i3++) {
            String string = jSONArray.getString(i3);
            boolean found = false;
            for (int i5 : EnumNames.valuesOf(4)) {
                if (EnumNames.orientationName(i5).equals(string)) {
                    int iTypeOf = EnumNames.typeOf(i5);
                    if (iTypeOf == 0) {
                        i2 |= 1;
                    } else if (iTypeOf == 1) {
                        i2 |= 4;
                    } else if (iTypeOf == 2) {
                        i2 |= 2;
                    } else if (iTypeOf == 3) {
                        i2 |= 8;
                    }
                    // The first requested orientation decides ambiguous combinations.
                    if (i == 0) {
                        // Because i2 was 0 before the first match, i ends up holding exactly the
                        // bit of the first requested orientation.
                        i = i2;
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new NoSuchFieldException("No such DeviceOrientation: ".concat(String.valueOf(string)));
            }
        }
        // Nothing was requested, so -1 tells the caller there is no preference.
        if (i2 == 0) {
            return -1;
        }
        // Bit sets with a fixed answer are handled here: 1 gives 1, 5 gives 12, 8 gives 8, 10
        // gives 11, 11 gives 2 and 15 gives 13. The sets listed in this condition fall through to
        // the first-request rule below.
        if (i2 != 2 && i2 != 3 && i2 != 4 && i2 != 6 && i2 != 7 && i2 != 9 && i2 != 12 && i2 != 13 && i2 != 14) {
            if (i2 != 5) {
                if (i2 != 8) {
                    if (i2 != 10) {
                        if (i2 != 11) {
                            return i2 != 15 ? 1 : 13;
                        }
                        return 2;
                    }
                    return 11;
                }
                return 8;
            }
            return 12;
        }
        // Ambiguous combination: the first request's bit picks the result. With first bit 2 the
        // result is 0, with 4 it is 9, with 8 it is 8, and otherwise it is 1. For example, a first
        // request of type 2 followed by type 0 gives i2 = 3 and i = 2, so the method returns 0.
        if (i == 2) {
            return 0;
        }
        return i != 4 ? i == 8 ? 8 : 1 : 9;
    }

    /**
     * Mode 0 only. The activity is held through a WeakReference, so nothing is drawn once it has
     * been collected or is finishing.
     */
    public static void addWatermark(FilterState filterState, String str, String str2, String str3) {
        Activity activity = (Activity) ((WeakReference) filterState.target).get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Takes any earlier overlay off first, so at most one watermark from this instance is
        // attached at a time.
        filterState.removeWatermark();
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // When the content view cannot be found, payload stays null after the removal above and no
        // overlay is shown.
        if (viewGroup != null) {
            WatermarkView watermarkView = new WatermarkView(activity);
            filterState.payload = watermarkView;
            watermarkView.setWatermarkInfo(str, str2, str3);
            // Both -1 values mean MATCH_PARENT, so the watermark covers the whole content area and
            // sits above the views added before it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            viewGroup.addView((WatermarkView) filterState.payload, layoutParams);
        }
    }

    /**
     * Turns wire names into overlay constants in request order. A matched constant with an ordinal
     * other than 0 or 1 is accepted but adds nothing. An empty array yields an empty list, and an
     * unknown name throws.
     */
    public static ArrayList parseSystemUiOverlays(FilterState filterState, JSONArray jSONArray) throws NoSuchFieldException, JSONException {
        filterState.getClass();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            String string = jSONArray.getString(i);
            boolean found = false;
            for (SystemUiOverlay systemUiOverlay : SystemUiOverlay.values()) {
                if (systemUiOverlay.wireName.equals(string)) {
                    int ordinal = systemUiOverlay.ordinal();
                    if (ordinal == 0) {
                        arrayList.add(SystemUiOverlay.TOP_OVERLAYS);
                    } else if (ordinal == 1) {
                        arrayList.add(SystemUiOverlay.BOTTOM_OVERLAYS);
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new NoSuchFieldException("No such SystemUiOverlay: ".concat(String.valueOf(string)));
            }
        }
        return arrayList;
    }

    /**
     * Returns 1, 2 or 3 for types 0, 1 and 2, and 4 for any other matched type. The first matching
     * name wins, and a name that matches nothing throws.
     */
    public static int parseSystemUiMode(FilterState filterState, String str) throws NoSuchFieldException {
        filterState.getClass();
        for (int i3 : EnumNames.valuesOf(4)) {
            if (EnumNames.systemUiModeName(i3).equals(str)) {
                int i = 4;
                int iTypeOf = EnumNames.typeOf(i3);
                if (iTypeOf == 0) {
                    i = 1;
                } else if (iTypeOf == 1) {
                    i = 2;
                } else if (iTypeOf == 2) {
                    i = 3;
                }
                return i;
            }
        }
        throw new NoSuchFieldException("No such SystemUiMode: ".concat(String.valueOf(str)));
    }

    /**
     * Each key that is absent or JSON null becomes a null field, because isNull is true in both
     * cases. Callers can therefore tell "not specified" from a real value.
     */
    public static FontDownloadCallback parseSystemUiOverlayStyle(FilterState filterState, JSONObject jSONObject) throws NoSuchFieldException, JSONException {
        filterState.getClass();
        Integer numValueOf = !jSONObject.isNull("statusBarColor") ? Integer.valueOf(jSONObject.getInt("statusBarColor")) : null;
        Brightness brightness = !jSONObject.isNull("statusBarIconBrightness") ? Brightness.fromLabel(jSONObject.getString("statusBarIconBrightness")) : null;
        Boolean boolValueOf = !jSONObject.isNull("systemStatusBarContrastEnforced") ? Boolean.valueOf(jSONObject.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer numValueOf2 = !jSONObject.isNull("systemNavigationBarColor") ? Integer.valueOf(jSONObject.getInt("systemNavigationBarColor")) : null;
        Brightness brightness2 = !jSONObject.isNull("systemNavigationBarIconBrightness") ? Brightness.fromLabel(jSONObject.getString("systemNavigationBarIconBrightness")) : null;
        Integer numValueOf3 = !jSONObject.isNull("systemNavigationBarDividerColor") ? Integer.valueOf(jSONObject.getInt("systemNavigationBarDividerColor")) : null;
        Boolean boolValueOf2 = !jSONObject.isNull("systemNavigationBarContrastEnforced") ? Boolean.valueOf(jSONObject.getBoolean("systemNavigationBarContrastEnforced")) : null;
        return new FontDownloadCallback(numValueOf, brightness, boolValueOf, numValueOf2, brightness2, numValueOf3, boolValueOf2);
    }

    /**
     * Builds the text-editing state map sent to Flutter: the text entry from createTextMap plus
     * the selection and composing ranges exactly as given, with no clamping or ordering.
     */
    public static HashMap buildEditingState(int i, int i2, int i3, int i4, String str) {
        HashMap mapCreateTextMap = HttpUtils.createTextMap("text", str);
        mapCreateTextMap.put("selectionBase", Integer.valueOf(i));
        mapCreateTextMap.put("selectionExtent", Integer.valueOf(i2));
        mapCreateTextMap.put("composingBase", Integer.valueOf(i3));
        mapCreateTextMap.put("composingExtent", Integer.valueOf(i4));
        return mapCreateTextMap;
    }

    /**
     * Mode 3 entry point. It serves the template from the local cache when possible, and otherwise
     * asks the design API to launch it and hands the response to a ResponseCallback tagged 8.
     */
    @Override
    public final void prepareTemplate(MembershipInfo templateRequest) {
        ConfigSnapshot configSnapshot = (ConfigSnapshot) this.payload;
        PsdEditorPresenter psdEditorPresenter = (PsdEditorPresenter) this.target;
        psdEditorPresenter.sendEvent("preparing", "正在准备素材", null);
        File file = null;
        try {
            // A cache read failure is only logged and counts as a cache miss, so the flow falls
            // through to the network path instead of failing.
            file = DesignTemplateSourceStore.loadMaterialized((Context) this.data, configSnapshot.timeMillis);
        } catch (Throwable th) {
            Logger2.w("SonglistHubRepository", "read template cache failed: " + th.getMessage());
        }
        if (file != null && file.isFile()) {
            RemoteTemplate remoteTemplate = new RemoteTemplate(configSnapshot.timeMillis, String.valueOf(configSnapshot.timeMillis), "file://" + file.getAbsolutePath(), SongListRepository.orDefault(configSnapshot.summary, "歌单模板"), SongListRepository.orDefault(configSnapshot.description, "精美歌单图片编辑"), templateRequest);
            psdEditorPresenter.activity.runOnUiThread(new DispatchTask4(psdEditorPresenter, psdEditorPresenter.result, remoteTemplate, 1));
            return;
        }
        PsdEditorPresenter psdEditorPresenter2 = (PsdEditorPresenter) this.target;
        Integer numValueOf = 0;
        // Reports the download stage with progress 0 before the request is built, so the UI moves
        // on from the preparing state even when the request then fails.
        psdEditorPresenter2.sendEvent("downloading", "正在下载素材", numValueOf);
        DesignApiClient designApiClient = AppContainer.of((Context) this.data).designApi;
        long j = configSnapshot.timeMillis;
        ResponseCallback responseCallback = new ResponseCallback(this, 8, templateRequest);
        designApiClient.getClass();
        RequestBuilder2 requestBuilder2 = new RequestBuilder2();
        requestBuilder2.url(((String) designApiClient.env.baseUrl) + "/api/v1/design/songlist/templates/" + j + "/launch");
        // POSTs an empty JSON body; the template id travels only in the URL path, for example an
        // id of 42 gives .../templates/42/launch.
        requestBuilder2.body(Preconditions.requestBody("", BaseApi.JSON_MEDIA_TYPE));
        designApiClient.sendRequest(requestBuilder2.build(), LaunchResponse.class, responseCallback, "launchSonglistTemplate");
    }

    @Override
    public final void onResult(Map map) {
        // Mode 1 posts the map to the host schedule screen together with its entry and list. Every
        // other mode expects a ResponseCallback in payload whose second item is a GiftReportQuery.
        switch (this.mode) {
            case 1:
                ((HostScheduleSettingsActivity) this.payload).runOnUiThread(new UiTaskRunner(this, map, (HostEntry) this.target, (ArrayList) this.data, 11));
                break;
            default:
                ResponseCallback responseCallback = (ResponseCallback) this.payload;
                Context context = ((GiftReportQuery) responseCallback.second).context;
                // If that query's context is not an Activity, there is no UI thread to post to,
                // and the result is dropped.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(new UiTaskRunner((TemplateSource) this.target, map, (GiftReportResponse) responseCallback.first, (List) this.data, 13));
                    break;
                }
                break;
        }
    }

    /**
     * data holds the group id. A null or empty id skips the SDK call, so no callback runs at all.
     */
    public final void loadGroupInfo() {
        Object obj = this.data;
        if (obj == null || ((String) obj).isEmpty()) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add((String) this.data);
        V2TIMManager.getGroupManager().getGroupsInfo(arrayList, new ThreadPool(this, 0));
    }

    /**
     * Mode 16 key entry. Returning false lets the event travel on through the normal view path;
     * true means this object has taken it.
     */
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Events in this set are ones dispatchToInputConnection is re-sending to the root view
        // itself. Returning false for them breaks the loop that would otherwise send them back
        // here. remove also clears the marker.
        if (((HashSet) this.data).remove(keyEvent)) {
            return false;
        }
        // With no handlers the event goes straight to the input connection. Otherwise every
        // handler receives it, each with its own sink built on one shared dispatcher.
        if (((KeyHandler[]) this.target).length <= 0) {
            dispatchToInputConnection(keyEvent);
        } else {
            KeyHandler[] keyHandlerArr = (KeyHandler[]) this.target;
            KeyDispatcher keyDispatcher = new KeyDispatcher(this, keyEvent);
            for (KeyHandler keyHandler : keyHandlerArr) {
                keyHandler.handle(keyEvent, new BooleanSink(keyDispatcher));
            }
        }
        // Always claims the event here; any unhandled case is re-dispatched later through the root
        // view.
        return true;
    }

    /**
     * Creates the monitor thread on the first call and reuses its Handler afterwards. The thread
     * must be started before getLooper, which would otherwise have no looper to return.
     */
    public final Handler getMonitorHandler() {
        if (((Handler) this.payload) == null) {
            HandlerThread handlerThread = new HandlerThread("APM-Monitor-Biz");
            handlerThread.start();
            this.payload = new Handler(handlerThread.getLooper());
        }
        return (Handler) this.payload;
    }

    /**
     * Both branches send the same viewFocused call with the view id. When no channel is set,
     * nothing is sent.
     */
    public final void sendViewFocus(int i) {
        switch (this.mode) {
            case 21:
                MethodChannelEndpoint buserChan = (MethodChannelEndpoint) this.target;
                if (buserChan != null) {
                    buserChan.invokeMethod("viewFocused", Integer.valueOf(i), null);
                    break;
                }
                break;
            default:
                MethodChannelEndpoint binaryChannel = (MethodChannelEndpoint) this.target;
                if (binaryChannel != null) {
                    binaryChannel.invokeMethod("viewFocused", Integer.valueOf(i), null);
                    break;
                }
                break;
        }
    }

    /**
     * Only an overlay that is still attached gets removed and forgotten. A stored view with no
     * parent is left in payload.
     */
    public final void removeWatermark() {
        if (((WatermarkView) this.payload) == null || ((WatermarkView) this.payload).getParent() == null) {
            return;
        }
        ((ViewGroup) ((WatermarkView) this.payload).getParent()).removeView((WatermarkView) this.payload);
        this.payload = null;
    }

    /**
     * Shared by modes 5, 8, 9 and 10, and by any other mode through default. Each reads only the
     * first member in the list, then posts a MemberNameUpdate to its own host activity with a
     * mode-specific tag.
     */
    public final void resolveGroupMemberName(List list) {
        int i = this.mode;
        // Stays empty unless the member has a non-empty name card. When the list is null or empty,
        // the update carries an empty card and the signed-in user's own nickname.
        String lastName = "";
        switch (i) {
            case 5:
                String str = (String) this.data;
                // The signed-in user's nickname is the fallback, and it is replaced only by a
                // non-empty nickname from the member record.
                String nickName = TUILogin.getNickName();
                if (list != null && !list.isEmpty()) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = (V2TIMGroupMemberFullInfo) list.get(0);
                    if (v2TIMGroupMemberFullInfo.getNameCard() != null && !v2TIMGroupMemberFullInfo.getNameCard().isEmpty()) {
                        lastName = v2TIMGroupMemberFullInfo.getNameCard();
                    }
                    if (v2TIMGroupMemberFullInfo.getNickName() != null && !v2TIMGroupMemberFullInfo.getNickName().isEmpty()) {
                        nickName = v2TIMGroupMemberFullInfo.getNickName();
                    }
                }
                ((DataStatisticsActivity) this.payload).runOnUiThread(new MemberNameUpdate(this, (BottomSheetDialog) this.target, str, nickName, lastName, 2));
                break;
            case 8:
                String str2 = (String) this.data;
                String nickName2 = TUILogin.getNickName();
                if (list != null && !list.isEmpty()) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo2 = (V2TIMGroupMemberFullInfo) list.get(0);
                    if (v2TIMGroupMemberFullInfo2.getNameCard() != null && !v2TIMGroupMemberFullInfo2.getNameCard().isEmpty()) {
                        lastName = v2TIMGroupMemberFullInfo2.getNameCard();
                    }
                    if (v2TIMGroupMemberFullInfo2.getNickName() != null && !v2TIMGroupMemberFullInfo2.getNickName().isEmpty()) {
                        nickName2 = v2TIMGroupMemberFullInfo2.getNickName();
                    }
                }
                // Modes 8, 9 and default post only when their presenter's context is an Activity.
                // Otherwise the update is dropped and the dialog is not refreshed.
                Context context = ((GiftReportQuery) this.payload).context;
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new MemberNameUpdate(this, (BottomSheetDialog) this.target, str2, nickName2, lastName, 3));
                    break;
                }
                break;
            case 9:
                String str3 = (String) this.data;
                String nickName3 = TUILogin.getNickName();
                if (list != null && !list.isEmpty()) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo3 = (V2TIMGroupMemberFullInfo) list.get(0);
                    if (v2TIMGroupMemberFullInfo3.getNameCard() != null && !v2TIMGroupMemberFullInfo3.getNameCard().isEmpty()) {
                        lastName = v2TIMGroupMemberFullInfo3.getNameCard();
                    }
                    if (v2TIMGroupMemberFullInfo3.getNickName() != null && !v2TIMGroupMemberFullInfo3.getNickName().isEmpty()) {
                        nickName3 = v2TIMGroupMemberFullInfo3.getNickName();
                    }
                }
                Context context2 = ((GroupMicStatsHelper) this.payload).context;
                if (context2 instanceof Activity) {
                    ((Activity) context2).runOnUiThread(new MemberNameUpdate(this, (BottomSheetDialog) this.target, str3, nickName3, lastName, 4));
                    break;
                }
                break;
            case 10:
                String str4 = (String) this.data;
                String nickName4 = TUILogin.getNickName();
                if (list != null && !list.isEmpty()) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo4 = (V2TIMGroupMemberFullInfo) list.get(0);
                    if (v2TIMGroupMemberFullInfo4.getNameCard() != null && !v2TIMGroupMemberFullInfo4.getNameCard().isEmpty()) {
                        lastName = v2TIMGroupMemberFullInfo4.getNameCard();
                    }
                    if (v2TIMGroupMemberFullInfo4.getNickName() != null && !v2TIMGroupMemberFullInfo4.getNickName().isEmpty()) {
                        nickName4 = v2TIMGroupMemberFullInfo4.getNickName();
                    }
                }
                ((ActivityHolder) this.payload).activity.runOnUiThread(new MemberNameUpdate(this, (Dialog) this.target, str4, nickName4, lastName, 5));
                break;
            default:
                String str5 = (String) this.data;
                String nickName5 = TUILogin.getNickName();
                if (list != null && !list.isEmpty()) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo5 = (V2TIMGroupMemberFullInfo) list.get(0);
                    if (v2TIMGroupMemberFullInfo5.getNameCard() != null && !v2TIMGroupMemberFullInfo5.getNameCard().isEmpty()) {
                        lastName = v2TIMGroupMemberFullInfo5.getNameCard();
                    }
                    if (v2TIMGroupMemberFullInfo5.getNickName() != null && !v2TIMGroupMemberFullInfo5.getNickName().isEmpty()) {
                        nickName5 = v2TIMGroupMemberFullInfo5.getNickName();
                    }
                }
                Context context3 = ((CardEditPresenter) this.payload).context;
                if (context3 instanceof Activity) {
                    ((Activity) context3).runOnUiThread(new MemberNameUpdate(this, (Dialog) this.target, str5, nickName5, lastName, 7));
                    break;
                }
                break;
        }
    }

    /**
     * Mode 16 fallback path. It tries the Flutter text input first and, if that does not consume
     * the key, sends the key back through the view tree exactly once.
     */
    public final void dispatchToInputConnection(KeyEvent keyEvent) {
        InputConnection inputConnection;
        if (this.payload != null) {
            TextInputPlugin textInputPlugin = ((FlutterView) this.payload).textInputPlugin;
            boolean handled = false;
            // Nothing is attempted unless the input method is accepting text and a connection
            // exists; otherwise handled stays false and the key is re-dispatched.
            if (textInputPlugin.mImm.isAcceptingText() && (inputConnection = textInputPlugin.lastInputConnection) != null) {
                if (inputConnection instanceof EditingInputConnection) {
                    EditingInputConnection editingConnection = (EditingInputConnection) inputConnection;
                    // Only key-down events (action 0) are edited here. Key-up events always fall
                    // through to the re-dispatch below.
                    if (keyEvent.getAction() == 0) {
                        // Key codes 21, 22, 19 and 20 are the Android D-pad left, right, up and
                        // down keys; Shift extends the selection instead of moving the caret.
                        if (keyEvent.getKeyCode() == 21) {
                            handled = editingConnection.moveCursorHorizontally(true, keyEvent.isShiftPressed());
                        } else if (keyEvent.getKeyCode() == 22) {
                            handled = editingConnection.moveCursorHorizontally(false, keyEvent.isShiftPressed());
                        } else if (keyEvent.getKeyCode() == 19) {
                            handled = editingConnection.moveCursorVertically(true, keyEvent.isShiftPressed());
                        } else if (keyEvent.getKeyCode() == 20) {
                            handled = editingConnection.moveCursorVertically(false, keyEvent.isShiftPressed());
                        } else if ((keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 160) && (131072 & editingConnection.editorInfo.inputType) == 0) {
                            // Enter on a single-line field triggers the IME action instead of a newline.
                            editingConnection.performEditorAction(255 & editingConnection.editorInfo.imeOptions);
                            handled = true;
                        } else {
                            // Any other key with a printable character replaces the selection. For
                            // example, "abcdef" with selection 5..2 and key 'x' becomes "abxf"
                            // with the caret at 3.
                            SpannableStringBuilder editable = editingConnection.editable;
                            int selectionStart = Selection.getSelectionStart(editable);
                            int selectionEnd = Selection.getSelectionEnd(editable);
                            int unicodeChar = keyEvent.getUnicodeChar();
                            // A missing selection (-1) or a key with no character leaves handled
                            // false, so the key is re-dispatched instead.
                            if (selectionStart >= 0 && selectionEnd >= 0 && unicodeChar != 0) {
                                int iMin = Math.min(selectionStart, selectionEnd);
                                int iMax = Math.max(selectionStart, selectionEnd);
                                // The batch edit wraps the delete, insert and selection change, so
                                // they are reported as one edit rather than three.
                                editingConnection.beginBatchEdit();
                                if (iMin != iMax) {
                                    editable.delete(iMin, iMax);
                                }
                                editable.insert(iMin, String.valueOf((char) unicodeChar));
                                int i = iMin + 1;
                                editingConnection.setSelection(i, i);
                                editingConnection.endBatchEdit();
                                handled = true;
                            }
                        }
                    }
                } else {
                    // Connections that are not EditingInputConnection get the raw key event and
                    // report for themselves whether they handled it.
                    handled = inputConnection.sendKeyEvent(keyEvent);
                }
            }
            if (handled) {
                return;
            }
            ((HashSet) this.data).add(keyEvent);
            ((FlutterView) this.payload).getRootView().dispatchKeyEvent(keyEvent);
            ((HashSet) this.data).remove(keyEvent);
        }
    }

    /**
     * Mode 3 error path: the message goes unchanged to the presenter held in target.
     */
    @Override
    public final void onError(String str) {
        ((PsdEditorPresenter) this.target).onError(str);
    }

    @Override
    public final void onError(int i, String str) {
        // The error code is ignored; only the message, or the mode's own context, shapes the
        // reaction. Branches that need an Activity drop the error silently when their context is
        // not one.
        switch (this.mode) {
            case 1:
                ((HostScheduleSettingsActivity) this.payload).runOnUiThread(new UiTaskRunner(this, str, (HostEntry) this.target, (ArrayList) this.data, 10));
                break;
            case 2:
                ((RobotProfileSettingsActivity) this.payload).dismissLoading();
                ToastUtil.toastShortMessage("获取上传凭证失败：" + str);
                break;
            case 5:
                ((DataStatisticsActivity) this.payload).runOnUiThread(new DispatchTask4(this, (BottomSheetDialog) this.target, (String) this.data, 5));
                break;
            case 6:
                ResponseCallback responseCallback = (ResponseCallback) this.payload;
                Context context = ((GiftReportQuery) responseCallback.second).context;
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(new DispatchTask4((TemplateSource) this.target, (GiftReportResponse) responseCallback.first, (List) this.data, 6));
                    break;
                }
                break;
            case 7:
                Context context2 = ((GiftReportQuery) this.payload).context;
                if (context2 instanceof Activity) {
                    ((Activity) context2).runOnUiThread(new MessageRunnable(str, 4));
                    break;
                }
                break;
            case 8:
                Context context3 = ((GiftReportQuery) this.payload).context;
                if (context3 instanceof Activity) {
                    ((Activity) context3).runOnUiThread(new DispatchTask4(this, (BottomSheetDialog) this.target, (String) this.data, 8));
                    break;
                }
                break;
            case 9:
                Context context4 = ((GroupMicStatsHelper) this.payload).context;
                if (context4 instanceof Activity) {
                    ((Activity) context4).runOnUiThread(new DispatchTask4(this, (BottomSheetDialog) this.target, (String) this.data, 11));
                    break;
                }
                break;
            case 10:
                ((ActivityHolder) this.payload).activity.runOnUiThread(new DispatchTask4(this, (Dialog) this.target, (String) this.data, 13));
                break;
            default:
                Context context5 = ((CardEditPresenter) this.payload).context;
                if (context5 instanceof Activity) {
                    ((Activity) context5).runOnUiThread(new DispatchTask4(this, (Dialog) this.target, (String) this.data, 14));
                    break;
                }
                break;
        }
    }

    /**
     * Mode 2 hands the upload response to a new background thread. Mode 7 posts the gift summary
     * to the adapter and text view. Every other mode treats the result as a member list and defers
     * to resolveGroupMemberName, which switches on mode again.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 2:
                new Thread(new UiTaskRunner(this, (CompressedImage) this.target, (UploadResponse) obj, (String) this.data, 12)).start();
                break;
            case 5:
                resolveGroupMemberName((List) obj);
                break;
            case 7:
                GiftSummary giftSummary = (GiftSummary) obj;
                Context context = ((GiftReportQuery) this.payload).context;
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(new DispatchTask4(giftSummary, (MultiTypeAdapter) this.target, (TextView) this.data, 7));
                    break;
                }
                break;
            case 8:
                resolveGroupMemberName((List) obj);
                break;
            case 9:
                resolveGroupMemberName((List) obj);
                break;
            case 10:
                resolveGroupMemberName((List) obj);
                break;
            default:
                resolveGroupMemberName((List) obj);
                break;
        }
    }

    /**
     * Used for the lookups that refresh a plain Dialog; the string is stored in data and the
     * dialog in target.
     */
    public FilterState(Object obj, String str, Dialog dialog, int i) {
        this.mode = i;
        this.payload = obj;
        this.data = str;
        this.target = dialog;
    }

    /**
     * General form: the caller chooses the mode, and the three objects land in payload, target and
     * data in that order.
     */
    public FilterState(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.payload = obj;
        this.target = obj2;
        this.data = obj3;
    }

    /**
     * Watermark mode 0. The activity is kept only weakly, so this object does not keep a destroyed
     * screen alive; payload stays empty until addWatermark runs.
     */
    public FilterState(Activity activity, String str) {
        this.mode = 0;
        this.target = new WeakReference(activity);
        this.data = str;
    }

    /**
     * Mode 26 starts with an empty map in target and the cache in payload.
     */
    public FilterState(ChannelCache channelCacheVar) {
        this.mode = 26;
        this.payload = channelCacheVar;
        this.target = new HashMap();
    }

    /**
     * Mode 16 key routing. The order of the two handlers in the array is the order in which
     * handleKeyEvent calls them.
     */
    public FilterState(FlutterView flutterView) {
        this.mode = 16;
        this.data = new HashSet();
        this.payload = flutterView;
        this.target = new KeyHandler[]{new KeyChannelHandler(flutterView.getBinaryMessenger()), new TextKeyHandler(new FlutterChannels(flutterView.getBinaryMessenger()))};
        // A second instance is built over the same messenger with its data pointing back here. It
        // is not kept in any field of this instance.
        new FilterState(flutterView.getBinaryMessenger()).data = this;
    }

    /**
     * Mode 4 query holder. The text is trimmed, a null filter becomes one with every field null,
     * and the sort list is cleaned.
     */
    public FilterState(String str, FontDownloadCallback fontDownloadCallback, ArrayList<SortOrder> arrayList) {
        this.mode = 4;
        this.data = str == null ? null : str.trim();
        this.target = fontDownloadCallback == null ? new FontDownloadCallback((ArrayList) null, (ArrayList) null, (ArrayList) null, (ArrayList) null, (ArrayList) null, (Boolean) null, (Boolean) null) : fontDownloadCallback;
        LinkedHashMap linkedHashMap = SongListRepository.tagMap;
        ArrayList arrayList2 = new ArrayList();
        // Drops null entries and entries whose sort field is empty, and keeps only the first entry
        // per sort field. For example, fields a, b, a, null and "" leave [a, b] in their original
        // order.
        if (arrayList != null) {
            for (SortOrder sortOrder : arrayList) {
                if (sortOrder != null) {
                    String str2 = sortOrder.sortField;
                    if (!TextUtils.isEmpty(str2)) {
                        boolean z = false;
                        Iterator it = arrayList2.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            if (((SortOrder) it.next()).sortField.equals(str2)) {
                                z = true;
                                break;
                            }
                        }
                        if (!z) {
                            arrayList2.add(sortOrder);
                        }
                    }
                }
            }
        }
        // Stored read-only, so later code cannot alter the cleaned sort order through payload.
        this.payload = Collections.unmodifiableList(arrayList2);
    }

    /**
     * Mode 25 gets a concurrent queue; modes 13 and 14 get a read/write lock pair; mode 15 gets
     * the pair plus a two-slot list. Any other mode leaves all three slots null.
     */
    public FilterState(int i) {
        this.mode = i;
        if (i == 25) {
            this.target = new ConcurrentLinkedQueue();
            return;
        }
        switch (i) {
            case 13:
            case 14: {
                ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
                // The read lock goes in data and the write lock in payload. Both come from one
                // lock, so readers and the writer exclude each other only while that pairing
                // holds.
                this.data = reentrantReadWriteLock.readLock();
                this.payload = reentrantReadWriteLock.writeLock();
                break;
            }
            case 15: {
                this.target = new ArrayList(2);
                ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
                this.data = reentrantReadWriteLock.readLock();
                this.payload = reentrantReadWriteLock.writeLock();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The argument is not used; the result matches new FilterState(13).
     */
    public FilterState(Object obj) {
        this.mode = 13;
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.data = reentrantReadWriteLock.readLock();
        this.payload = reentrantReadWriteLock.writeLock();
    }

    /**
     * Delegates to mode 14, so the argument is not stored.
     */
    public FilterState(EnumNames enumNames) {
        this(14);
    }

    /**
     * The same setup as mode 15 of the int constructor; the argument is not stored.
     */
    public FilterState(SensorKind sensorKind) {
        this.mode = 15;
        this.target = new ArrayList(2);
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.data = reentrantReadWriteLock.readLock();
        this.payload = reentrantReadWriteLock.writeLock();
    }

    /**
     * Builds the mode 3 state that prepareTemplate and onError(String) read: presenter in target,
     * activity as Context in data, and snapshot in payload.
     */
    public FilterState(PsdEditorFlutterActivity psdEditorFlutterActivity, PsdEditorPresenter psdEditorPresenter, ConfigSnapshot configSnapshot) {
        this.mode = 3;
        this.target = psdEditorPresenter;
        this.data = psdEditorFlutterActivity;
        this.payload = configSnapshot;
    }

    /**
     * Mode 17 opens the flutter/keyboard channel with the standard codec. The handler is created
     * first so it can be registered on the channel as soon as the channel exists.
     */
    public FilterState(MessageChannel messageChannel) {
        this.mode = 17;
        ResponseCallback responseCallback = new ResponseCallback(this);
        this.payload = responseCallback;
        MethodChannelEndpoint binaryChannel = new MethodChannelEndpoint(messageChannel, "flutter/keyboard", StandardMethodCodec.INSTANCE);
        this.target = binaryChannel;
        binaryChannel.setHandler(responseCallback);
    }

    /**
     * Each mode binds one named Flutter channel, keeping the handler in payload and the channel in
     * target. Platform, scribe, textinput and localization use the JSON codec; the others use the
     * standard codec.
     */
    public FilterState(MessageChannel messenger, int i) {
        this.mode = i;
        JsonMethodCodec gallopSearch = JsonMethodCodec.INSTANCE;
        switch (i) {
            case 19:
                this.payload = new Thunk(this, 4);
                MethodChannelEndpoint thundChan = new MethodChannelEndpoint(messenger, "flutter/mousecursor", StandardMethodCodec.INSTANCE);
                this.target = thundChan;
                thundChan.setHandler((Thunk) this.payload);
                break;
            case 20:
                this.payload = new Thunk(this, 6);
                MethodChannelEndpoint thundChan2 = new MethodChannelEndpoint(messenger, "flutter/platform", gallopSearch);
                this.target = thundChan2;
                thundChan2.setHandler((Thunk) this.payload);
                break;
            case 21:
                this.payload = new Thunk(this, 8);
                MethodChannelEndpoint thundChan3 = new MethodChannelEndpoint(messenger, "flutter/platform_views_2", StandardMethodCodec.INSTANCE);
                this.target = thundChan3;
                thundChan3.setHandler((Thunk) this.payload);
                break;
            case 22:
                this.payload = new Thunk(this, 7);
                MethodChannelEndpoint thundChan4 = new MethodChannelEndpoint(messenger, "flutter/platform_views", StandardMethodCodec.INSTANCE);
                this.target = thundChan4;
                thundChan4.setHandler((Thunk) this.payload);
                break;
            case 23:
                this.payload = new Thunk(this, 11);
                MethodChannelEndpoint thundChan5 = new MethodChannelEndpoint(messenger, "flutter/scribe", gallopSearch);
                this.target = thundChan5;
                thundChan5.setHandler((Thunk) this.payload);
                break;
            case 24:
                this.payload = new Thunk(this, 12);
                MethodChannelEndpoint thundChan6 = new MethodChannelEndpoint(messenger, "flutter/sensitivecontent", StandardMethodCodec.INSTANCE);
                this.target = thundChan6;
                thundChan6.setHandler((Thunk) this.payload);
                break;
            case 27:
                this.payload = new Thunk(this, 13);
                MethodChannelEndpoint thundChan7 = new MethodChannelEndpoint(messenger, "flutter/spellcheck", StandardMethodCodec.INSTANCE);
                this.target = thundChan7;
                thundChan7.setHandler((Thunk) this.payload);
                break;
            case 28:
                this.payload = new Thunk(this, 14);
                MethodChannelEndpoint thundChan8 = new MethodChannelEndpoint(messenger, "flutter/textinput", gallopSearch);
                this.target = thundChan8;
                thundChan8.setHandler((Thunk) this.payload);
                break;
            // Any mode not listed, for example 18, still stores that mode but opens the
            // flutter/localization channel.
            default:
                this.payload = new Thunk(this, 3);
                MethodChannelEndpoint thundChan9 = new MethodChannelEndpoint(messenger, "flutter/localization", gallopSearch);
                this.target = thundChan9;
                thundChan9.setHandler((Thunk) this.payload);
                break;
        }
    }

    /**
     * Mode 12 through the int constructor, so all three slots stay null.
     */
    public FilterState() {
        this(12);
    }
}
