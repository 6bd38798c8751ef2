/*
 * Exercises the custom group info page against the IM SDK test helpers and a LocalApi stub that
 * each test gets fresh and closes afterwards. Groups are created with Im.ownerWithGroup and
 * changed through setGroupInfo, which waits for the SDK's success, before the page is opened. The
 * page is opened either by open, which builds it directly and then idles the main looper for 800
 * ms, or by openFromMainScreen, which follows a user's path. Views are found in the info
 * fragment's group_info_layout. Several checks pick rows by their position around the join type
 * bar, so they depend on the layout's row order.
 */
package com.meldero.maiyou.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupNoticeActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupPrivacySettingsActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupApplyManagerActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.SetGroupManagerActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The group info page the group chat opens: its privacy setting, its entry rows (the owner's and
 * admins' ones by role), the join type and a new group avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomGroupInfoActivityTest {
    /**
     * Created fresh by startApi and closed by stopApi, so stubbed answers and logged requests stay
     * within one test.
     */
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** Opens the page as the group chat's title bar does. */
    private static CustomGroupInfoActivity open(String groupId) {
        // Carries the extras the group chat passes: the group id and an explicitly null chat
        // background uri.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomGroupInfoActivity.class)
                .putExtra("group_id", groupId).putExtra("chatBackgroundUri", (String) null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomGroupInfoActivity activity =
                Robolectric.buildActivity(CustomGroupInfoActivity.class, intent).setup().get();
        // Runs the main-looper tasks due within 800 ms of setup, so posted or delayed loads finish
        // before the caller inspects the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return activity;
    }

    private static ViewGroup layout(CustomGroupInfoActivity activity) {
        // All info rows sit in group_info_layout inside the info fragment's view, which exists
        // only after the fragment has been created by setup.
        return activity.infoFragment.getView().findViewById(R.id.group_info_layout);
    }

    /**
     * The owner's group with bob in it, a notice and a message (so the chat is on the conversations
     * tab), and carl's request to join; the user opens its info page from the main screen.
     */
    private CustomGroupInfoActivity openFromMainScreen(String user, String groupId) throws Exception {
        // Stubs the config fetch the main screen makes when startLoggedIn starts it.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        // carl logs in here so his account exists before the group is made; he logs in again
        // further down to ask to join.
        Im.login("carl");
        // Creates groupId owned by owner, with bob as a member.
        Im.ownerWithGroup("owner", groupId, "bob");
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        // The notice text set here is what the notice page is later expected to show.
        info.setNotification("Mic at 8");
        setGroupInfo(info);
        // A message in the group puts its chat on the conversations tab, which is how
        // openGroupInfo reaches the page.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("hi"),
                null, groupId, 0, false, null, null);
        Im.login("carl");
        // carl's join request is the single item the owner's join request list shows later.
        Im.call(cb -> V2TIMManager.getInstance().joinGroup(groupId, "let me in", cb));
        // Logs in as user (the owner or bob), starts the main screen, and walks from it to this
        // group's info page.
        return MainScreen.openGroupInfo(MainScreen.startLoggedIn(user).get(), groupId);
    }

    /** The rows above the join type: notice, admins, join requests, privacy settings. */
    private static ViewGroup rows(CustomGroupInfoActivity activity) {
        // Index-based lookups into this parent assume the notice, admin, request and privacy rows
        // are its first four children.
        return (ViewGroup) layout(activity).findViewById(R.id.join_type_bar).getParent();
    }

    private static void setGroupInfo(V2TIMGroupInfo info) throws Exception {
        // A one-element array lets the anonymous callback set a flag the polling lambda can read,
        // since captured locals must be effectively final.
        boolean[] done = new boolean[1];
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override public void onSuccess() { done[0] = true; }
            // An SDK error fails the test from inside the callback, carrying the SDK's
            // description.
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        // Polls until onSuccess has run, so the info is stored before any page reads it.
        LocalApi.await(() -> done[0]);
    }

    @Test
    public void theGroupsPrivacySettingLiftsTheScreenLockAndShowsTheViewersWatermark() throws Exception {
        Im.ownerWithGroup("owner", "cgi-g1", "bob");
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID("cgi-g1");
        // The privacy setting is a JSON value under the privacy_setting custom key, stored as
        // UTF-8 bytes. Screenshots for all and the watermark switched on are what the page must
        // apply.
        info.setCustomInfo(Collections.singletonMap("privacy_setting",
                "{\"screenshotPermission\":\"all\",\"watermarkEnabled\":true}".getBytes(StandardCharsets.UTF_8)));
        setGroupInfo(info);

        CustomGroupInfoActivity activity = open("cgi-g1");
        // The watermark appears once the custom info has loaded, and its text must contain the
        // viewer, owner.
        LocalApi.await(() -> activity.watermarkView.getVisibility() == View.VISIBLE);
        assertTrue(activity.watermarkView.getWatermarkText(), activity.watermarkView.getWatermarkText().contains("owner"));
        // Masking with FLAG_SECURE gives 0 only when that window flag is clear, meaning
        // screenshots are allowed.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals("cgi-g1", ((TextView) layout(activity).findViewById(R.id.group_name)).getText().toString());
    }

    @Test
    public void theQrCodeSearchAndReportRowsOpenTheirPagesForTheGroup() throws Exception {
        Im.ownerWithGroup("owner", "cgi-g2", "bob");
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID("cgi-g2");
        info.setGroupName("Night shift");
        setGroupInfo(info);
        CustomGroupInfoActivity activity = open("cgi-g2");
        ShadowActivity shadow = shadowOf(activity);
        ViewGroup layout = layout(activity);

        View joinType = layout.findViewById(R.id.join_type_bar);
        ViewGroup rows = (ViewGroup) joinType.getParent();
        // The QR code row has no id to look up, so it is taken as the child right after the join
        // type bar in the same parent.
        rows.getChildAt(rows.indexOfChild(joinType) + 1).performClick();
        // The QR page is started for a result, so it shows up in the for-result queue rather than
        // through getNextStartedActivity.
        Intent qr = shadow.getNextStartedActivityForResult().intent;
        assertEquals(GroupQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("cgi-g2", qr.getStringExtra("group_id"));

        layout.findViewWithTag("search_chat_history_item").performClick();
        Intent search = shadow.getNextStartedActivity();
        assertEquals("com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMoreMsgListActivity",
                search.getComponent().getClassName());
        assertEquals("cgi-g2", search.getStringExtra("chatId"));
        assertEquals("Night shift", search.getStringExtra("chatName"));

        ViewGroup extensions = layout.findViewById(R.id.group_profile_bottom_extension_list);
        // The report entry is the last child of the bottom extension list.
        TextView report = (TextView) extensions.getChildAt(extensions.getChildCount() - 1);
        assertEquals("举报群聊", report.getText().toString());
        report.performClick();
        Intent reportIntent = shadow.getNextStartedActivity();
        assertEquals(ReportGroupActivity.class.getName(), reportIntent.getComponent().getClassName());
        assertEquals("cgi-g2", reportIntent.getStringExtra("group_id"));
        assertEquals("Night shift", reportIntent.getStringExtra("group_name"));
    }

    @Test
    public void aPickedAvatarIsUploadedToItsSignedUrlAndBecomesTheGroupsFace() throws Exception {
        api.ok("/api/v1/upload/sts-direct-sign", "{\"signedUrl\":\"http://127.0.0.1:8080/oss/group_avatar/cgi-g3.jpg\","
                + "\"fileUrl\":\"http://127.0.0.1:8080/files/cgi-g3.jpg\"}");
        // The upload target answers 200 with an empty body.
        api.answer("/oss/group_avatar/cgi-g3.jpg", 200, "");
        Im.ownerWithGroup("owner", "cgi-g3", "bob");
        CustomGroupInfoActivity activity = open("cgi-g3");

        // Tapping the header area opens a sheet; its item 0 starts the image picker checked below.
        layout(activity).findViewById(R.id.group_detail_area).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.sheet_list);
        choices.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // A content uri whose stream the resolver shadow serves from the bytes of the embedded
        // base64 image, so the page reads real image data.
        Uri image = Uri.parse("content://media/external/images/media/9");
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png));
        // Delivers the picker's result as if that uri had been chosen, which starts the sign,
        // upload and face change.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));

        String[] face = new String[1];
        // Each poll asks the SDK afresh for the group's info, stopping once the face URL equals
        // the stub's fileUrl.
        LocalApi.await(() -> {
            V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList("cgi-g3"),
                    new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override public void onSuccess(List<V2TIMGroupInfoResult> list) { face[0] = list.get(0).getGroupInfo().getFaceUrl(); }
                        @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                    });
            // Idling lets callbacks queued on the main looper run within the poll, so face[0] can
            // change between checks.
            shadowOf(Looper.getMainLooper()).idle();
            return "http://127.0.0.1:8080/files/cgi-g3.jpg".equals(face[0]);
        });
        assertTrue(api.requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/upload/sts-direct-sign ")));
        // The PUT line must be longer than its method and path prefix, so a line holding only that
        // prefix does not pass.
        assertTrue(api.requests.toString(), api.requests.stream().anyMatch(r -> r.startsWith("PUT /oss/group_avatar/cgi-g3.jpg ")
                && r.length() > "PUT /oss/group_avatar/cgi-g3.jpg ".length()));
    }

    @Test
    public void theOwnersRowsOpenTheEditableNoticeAndTheAdminsJoinRequestsAndPrivacyPages() throws Exception {
        CustomGroupInfoActivity activity = openFromMainScreen("owner", "cgi-g4");
        ViewGroup rows = rows(activity);
        // The admin rows become visible only after the user's role is known, so the test waits on
        // row 1 before clicking anything.
        LocalApi.await(() -> rows.getChildAt(1).getVisibility() == View.VISIBLE);

        rows.getChildAt(0).performClick();
        Intent noticeIntent = MainScreen.lastStarted();
        assertEquals(GroupNoticeActivity.class.getName(), noticeIntent.getComponent().getClassName());
        assertEquals("cgi-g4", noticeIntent.getStringExtra("group_id"));
        GroupNoticeActivity notice = MainScreen.open(noticeIntent);
        assertEquals("Mic at 8", ((TextView) notice.findViewById(R.id.group_notice_text)).getText().toString());
        // For the owner, the notice title bar's right group is visible; the member test expects it
        // to be gone.
        assertEquals(View.VISIBLE, ((TitleBarLayout) notice.findViewById(R.id.group_notice_title_bar)).getRightGroup().getVisibility());

        rows.getChildAt(1).performClick();
        Intent admins = MainScreen.lastStarted();
        assertEquals(SetGroupManagerActivity.class.getName(), admins.getComponent().getClassName());
        assertEquals("cgi-g4", admins.getStringExtra("group_id"));
        assertFalse(MainScreen.open(admins).isFinishing());

        rows.getChildAt(2).performClick();
        Intent requestsIntent = MainScreen.lastStarted();
        assertEquals(GroupApplyManagerActivity.class.getName(), requestsIntent.getComponent().getClassName());
        GroupApplyManagerActivity requests = MainScreen.open(requestsIntent);
        // The join request list has no looked-up id here; it is the second child of the page's
        // root view.
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) requests.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The one item is carl's request from openFromMainScreen.
        LocalApi.await(() -> list.getAdapter().getItemCount() == 1);

        rows.getChildAt(3).performClick();
        Intent privacyIntent = MainScreen.lastStarted();
        assertEquals(GroupPrivacySettingsActivity.class.getName(), privacyIntent.getComponent().getClassName());
        assertEquals("cgi-g4", privacyIntent.getStringExtra("group_id"));
        assertFalse(MainScreen.open(privacyIntent).isFinishing());
    }

    @Test
    public void aMemberReadsTheNoticeButGetsNoAdminRowsNorTheJoinTypeSheet() throws Exception {
        CustomGroupInfoActivity activity = openFromMainScreen("bob", "cgi-g5");
        ViewGroup rows = rows(activity);
        // The join type text appears once the group info has loaded, so the checks of rows 1 to 3
        // run after the member's role has been applied.
        LocalApi.await(() -> "管理员审批".equals(((LineControllerView) layout(activity).findViewById(R.id.join_type_bar)).getContent()));
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.GONE, rows.getChildAt(i).getVisibility());
        }
        // The latest dialog is kept so the check after the click shows that no new sheet opened
        // for a member.
        Dialog shown = ShadowDialog.getLatestDialog();
        layout(activity).findViewById(R.id.join_type_bar).performClick();
        assertEquals(shown, ShadowDialog.getLatestDialog());

        rows.getChildAt(0).performClick();
        GroupNoticeActivity notice = MainScreen.open(MainScreen.lastStarted());
        assertEquals("Mic at 8", ((TextView) notice.findViewById(R.id.group_notice_text)).getText().toString());
        assertEquals(View.GONE, ((TitleBarLayout) notice.findViewById(R.id.group_notice_title_bar)).getRightGroup().getVisibility());
    }

    @Test
    public void theOwnerPicksTheJoinTypeFromTheRowsSheet() throws Exception {
        CustomGroupInfoActivity activity = openFromMainScreen("owner", "cgi-g6");
        LineControllerView joinType = layout(activity).findViewById(R.id.join_type_bar);
        LocalApi.await(() -> "管理员审批".equals(joinType.getContent()));

        joinType.performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.sheet_list);
        // Item 2 of the sheet is the choice whose label the bar then shows and which the SDK
        // stores as V2TIM_GROUP_ADD_ANY.
        choices.performItemClick(null, 2, 2);
        LocalApi.await(() -> "自动审批".equals(joinType.getContent()));
        // The value is read back from the SDK, not from the bar's text, so the change must have
        // been saved and not only shown.
        V2TIMGroupInfo[] saved = new V2TIMGroupInfo[1];
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList("cgi-g6"),
                new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override public void onSuccess(List<V2TIMGroupInfoResult> list) { saved[0] = list.get(0).getGroupInfo(); }
                    @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                });
        LocalApi.await(() -> saved[0] != null);
        assertEquals(V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY, saved[0].getGroupAddOpt());
    }
}
