/*
 * Tests the group chat page, opened in its own activity. The group's privacy_setting custom info
 * drives three things here: the watermark overlay, the window's screenshot lock, and whether
 * tapping a sender opens their profile. The tests also cover the title bar's more icon, and the
 * extra button for groups whose group_biz_meta marks them as koupai. The page must close for a
 * user outside the group and when the group is dismissed, and a file message must open in the
 * viewer for its type. Tests write custom info through the IM group manager before opening the
 * page, switch the logged-in user with the Im helper, and wait for asynchronous results instead of
 * reading them at once. A local API server runs for each test, and a temporary folder holds the
 * files that are sent.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.chat.CustomGroupInfoActivity;
import com.meldero.maiyou.excel.ExcelViewerActivity;
import com.meldero.maiyou.file.FilePreviewActivity;
import com.meldero.maiyou.image.FileImageViewerActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.core.LocalBroadcastHub;

/**
 * The group chat page: its watermark and screen lock from the group's privacy setting, its title
 * bar entries, a sender's profile behind the add-friend setting, the viewer a file opens in, and
 * its closing when the user is no longer in the group.
 */
@RunWith(RobolectricTestRunner.class)
public class TUIGroupChatFragmentTest {
    /**
     * Files created in this folder are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started before and closed after each test; the tests that need server replies register them
     * on it first.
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

    /** Opens the group chat with the extras the conversation and contact lists pass. */
    private static TUIGroupChatFragment open(String groupId) {
        // chatName reuses the group id, so the page's title text is the id itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TUIGroupChatActivity.class)
                .putExtra("chatId", groupId).putExtra("chatType", 2).putExtra("chatName", groupId)
                .putExtra("groupType", "Public");
        TUIGroupChatActivity activity = Robolectric.buildActivity(TUIGroupChatActivity.class, intent).setup().get();
        // Idling the main looper lets the fragment be attached before the fragment manager is
        // asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment in the activity's fragment manager is taken as the chat page.
        return (TUIGroupChatFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Writes one key of the group's custom info and waits for the SDK to confirm. An SDK error
     * fails the test from inside the callback.
     */
    private static void setCustomInfo(String groupId, String key, String json) throws Exception {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        // Only the given key is in the map, for example privacy_setting holding
        // {"watermarkEnabled":true}.
        info.setCustomInfo(Collections.singletonMap(key, json.getBytes(StandardCharsets.UTF_8)));
        boolean[] done = new boolean[1];
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        LocalApi.await(() -> done[0]);
    }

    private static boolean secure(TUIGroupChatFragment page) {
        // Masks the window flags with FLAG_SECURE; a nonzero result means screenshots of the chat
        // are blocked.
        return (page.getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void theWatermarkShowsTheViewerAndGoesWhenTheGroupTurnsItOff() throws Exception {
        Im.ownerWithGroup("owner", "gc-g1", "bob");
        setCustomInfo("gc-g1", "privacy_setting", "{\"watermarkEnabled\":true}");
        TUIGroupChatFragment page = open("gc-g1");
        // The watermark appears only after the page has read the setting, so the test waits for
        // its visibility.
        LocalApi.await(() -> page.watermarkView.getVisibility() == View.VISIBLE);
        // The watermark text must contain the logged-in user's id, here owner.
        assertTrue(page.watermarkView.getWatermarkText(), page.watermarkView.getWatermarkText().contains("owner"));
        shadowOf(Looper.getMainLooper()).idle();
        // After layout, the watermark must match the base view's full height, and the chat view
        // must still get a nonzero height under it.
        assertEquals(page.baseView.getHeight(), page.watermarkView.getHeight());
        assertTrue(page.chatView.getHeight() > 0);

        // As the privacy settings page does after saving.
        setCustomInfo("gc-g1", "privacy_setting", "{\"watermarkEnabled\":false}");
        // The broadcast carries the group id, and after it the page must reload the setting and
        // hide the watermark.
        LocalBroadcastHub.getInstance(page.getContext()).sendBroadcast(
                new Intent("com.tencent.qcloud.tuikit.tuichat.ACTION_PRIVACY_SETTING_CHANGED").putExtra("group_id", "gc-g1"));
        LocalApi.await(() -> page.watermarkView.getVisibility() == View.GONE);
    }

    @Test
    public void anAdminsOnlyScreenshotSettingLocksAMembersChatButNotTheOwners() throws Exception {
        Im.ownerWithGroup("owner", "gc-g2", "bob");
        // With screenshotPermission set to admin, the member bob's window is expected to be locked
        // while the owner's stays open.
        setCustomInfo("gc-g2", "privacy_setting", "{\"screenshotPermission\":\"admin\"}");
        Im.login("bob");
        TUIGroupChatFragment member = open("gc-g2");
        LocalApi.await(() -> secure(member));
        // The member's activity is finished and the looper idled before switching users, so the
        // owner's page opens alone.
        member.getActivity().finish();
        shadowOf(Looper.getMainLooper()).idle();

        Im.login("owner");
        TUIGroupChatFragment owner = open("gc-g2");
        LocalApi.await(() -> !secure(owner));
    }

    @Test
    public void theMoreIconOpensTheGroupInfoPageOfThisGroup() throws Exception {
        Im.ownerWithGroup("owner", "gc-g3", "bob");
        TUIGroupChatFragment page = open("gc-g3");
        // The icon's click listener is attached asynchronously, so the test waits for it before
        // tapping.
        LocalApi.await(() -> page.titleBar.getRightIcon().hasOnClickListeners());

        page.titleBar.getRightIcon().performClick();
        Intent info = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(CustomGroupInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("gc-g3", info.getStringExtra("group_id"));
        // Building the info page from the started intent shows the group id reaches its fragment,
        // not only the intent.
        CustomGroupInfoActivity infoPage = Robolectric.buildActivity(CustomGroupInfoActivity.class, info).setup().get();
        assertEquals("gc-g3", infoPage.infoFragment.groupId);
    }

    @Test
    public void aKoupaiGroupGetsItsRobotsAvatarAndAWorkbenchButton() throws Exception {
        // The avatar URL comes back with spaces around it, and the override awaited below is the
        // trimmed URL.
        api.ok("/api/v1/group/robot-avatar", "{\"robotAccount\":\"koupai\",\"avatarUrl\":\" http://127.0.0.1:8080/robot.png \"}");
        Im.ownerWithGroup("owner", "gc-g4", "bob");
        setCustomInfo("gc-g4", "group_biz_meta", "{\"biz_type\":\"koupai\"}");
        TUIGroupChatFragment page = open("gc-g4");
        ViewGroup right = page.titleBar.getRightGroup();
        // The new button sits in front of the search icon in the right group, so a different first
        // child shows it has been added.
        LocalApi.await(() -> right.getChildAt(0) != page.titleBar.getSearchIcon());
        LocalApi.await(() -> "http://127.0.0.1:8080/robot.png".equals(
                MessageContentHolder.getGroupMemberAvatarServerOverride("gc-g4", "koupai")));

        right.getChildAt(0).performClick();
        // The start is read from the application: it must open the main activity's workbench
        // action with item 1 and this group, and the chat must close.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.meldero.maiyou.main.MainActivity", main.getComponent().getClassName());
        assertEquals("action_switch_to_workbench", main.getAction());
        assertEquals(1, main.getIntExtra("imMainItemSelected", 0));
        assertEquals("gc-g4", main.getStringExtra("extra_workbench_group_id"));
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void theChatClosesForAnOutsiderAndWhenItsGroupIsDismissed() throws Exception {
        Im.login("carol");
        Im.ownerWithGroup("owner", "gc-g5", "bob");
        Im.login("carol");
        // carol is not in the group, so the page must close itself and show the toast checked
        // below.
        TUIGroupChatFragment outsider = open("gc-g5");
        LocalApi.await(() -> outsider.getActivity().isFinishing());
        assertEquals("您已不在该群聊中", ShadowToast.getTextOfLatestToast());

        Im.login("owner");
        TUIGroupChatFragment page = open("gc-g5");
        boolean[] done = new boolean[1];
        // The owner dismisses the group while their page is open; the page must then close with a
        // different toast.
        V2TIMManager.getInstance().dismissGroup("gc-g5", new V2TIMCallback() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        // Waits for both the dismiss callback and the page's closing.
        LocalApi.await(() -> done[0] && page.getActivity().isFinishing());
        assertEquals("该群聊已被解散", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingASenderOpensTheirProfileOnlyWhereTheGroupLetsMembersAddFriends() throws Exception {
        Im.ownerWithGroup("owner", "gc-g6", "bob");
        // The owner sends one text message into the group, so bob's chat list has exactly one row
        // whose sender is owner.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("hi"),
                null, "gc-g6", 0, false, null, null);
        Im.login("bob");
        TUIGroupChatFragment page = open("gc-g6");
        RecyclerView list = page.chatView.getMessageLayout();
        LocalApi.await(() -> list.getChildCount() == 1);

        // Without an addFriendPermission entry, tapping the sender must show the toast below
        // instead of opening a profile.
        list.getChildAt(0).performClick();
        LocalApi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("群聊未开启允许添加好友功能,请群管理员前往隐私保护中设置", ShadowToast.getTextOfLatestToast());

        Im.login("owner");
        // The owner writes addFriendPermission all, then bob taps the same row again; this time it
        // must start the friend profile for owner with gc-g6 as the source group.
        setCustomInfo("gc-g6", "privacy_setting", "{\"addFriendPermission\":\"all\"}");
        Im.login("bob");
        list.getChildAt(0).performClick();
        ShadowApplication starter = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] profile = new Intent[1];
        // Polls the application's started activities, because the profile starts after the tap's
        // asynchronous work.
        LocalApi.await(() -> (profile[0] = starter.getNextStartedActivity()) != null);
        assertEquals("com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity",
                profile[0].getComponent().getClassName());
        assertEquals("owner", profile[0].getStringExtra("chatId"));
        assertEquals("gc-g6", profile[0].getStringExtra("sourceGroupId"));
    }

    /** The laid-out text view under the root that shows the text, or null. */
    private static View shown(View root, String text) {
        // A view counts only if it is a TextView whose text equals the text and whose width is
        // above zero, so copies not yet measured are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getWidth() > 0) {
            return root;
        }
        // Searches the children depth first and returns the first match; the loop condition also
        // ends at once for a view that is not a group.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the chat's row and gives the viewer it starts, checked to carry the file and the group. */
    private static Intent tapFile(RecyclerView list, int row, File file, Class<?> viewer) {
        list.getChildAt(row).performClick();
        Intent intent = MainScreen.lastStarted();
        assertEquals(viewer.getName(), intent.getComponent().getClassName());
        assertEquals(file.getPath(), intent.getStringExtra("file_path"));
        assertEquals(file.getName(), intent.getStringExtra("file_name"));
        // The group id is fixed to gc-g7, so this helper only fits the file test below.
        assertEquals("gc-g7", intent.getStringExtra("group_id"));
        return intent;
    }

    @Test
    public void aFileMessageOpensInTheViewerForItsType() throws Exception {
        // The app config reply with an sdkAppId is served before the logged-in main screen is
        // started.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        File xls = folder.newFile("sales.xls");
        // Writes a real .xls with one sheet named Sales, with Name and Slot in row 0, columns 0
        // and 1.
        WritableWorkbook workbook = Workbook.createWorkbook(xls);
        WritableSheet sales = workbook.createSheet("Sales", 0);
        sales.addCell(new Label(0, 0, "Name"));
        sales.addCell(new Label(1, 0, "Slot"));
        workbook.write();
        workbook.close();
        File png = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 bitmap compressed as PNG gives a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pdf is only the empty file the folder creates.
        File pdf = folder.newFile("notes.pdf");
        Im.ownerWithGroup("owner", "gc-g7", "bob");
        Im.login("bob");
        // bob sends the three files in this order, so rows 0, 1 and 2 of the owner's chat are the
        // xls, png and pdf.
        for (File file : new File[] {xls, png, pdf}) {
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createFileMessage(file.getPath(), file.getName()),
                    null, "gc-g7", 0, false, null, null);
        }
        // The owner opens the conversation with id group_gc-g7 from the main screen, and the chat
        // view is found inside it.
        ChatView chat = MainScreen.openChat(MainScreen.startLoggedIn("owner").get(), "group_gc-g7").findViewById(R.id.chat_layout);
        RecyclerView list = chat.getMessageLayout();
        LocalApi.await(() -> list.getChildCount() == 3);

        ExcelViewerActivity sheet = MainScreen.open(tapFile(list, 0, xls, ExcelViewerActivity.class));
        LocalApi.await(() -> sheet.viewPager.getVisibility() == View.VISIBLE);
        assertEquals("Sales", sheet.tabLayout.getTabAt(0).getText().toString());
        // The sheet reads as a table: the second column's cell lies right of the first, on the screen.
        View[] cells = new View[2];
        // Polls until both cell texts are on screen with a width, and keeps the views for the
        // checks below.
        LocalApi.await(() -> (cells[0] = shown(sheet.viewPager, "Name")) != null && (cells[1] = shown(sheet.viewPager, "Slot")) != null);
        int[] first = new int[2];
        int[] second = new int[2];
        cells[0].getLocationOnScreen(first);
        cells[1].getLocationOnScreen(second);
        // Equal y values put both cells in one row; the second starts at or after the first's
        // right edge and ends inside the window's width.
        assertEquals(first[1], second[1]);
        assertTrue(second[0] >= first[0] + cells[0].getWidth());
        assertTrue(second[0] + cells[1].getWidth() <= sheet.getWindow().getDecorView().getWidth());
        // The image viewer must stay open for the PNG rather than finish.
        assertFalse(MainScreen.open(tapFile(list, 1, png, FileImageViewerActivity.class)).isFinishing());
        FilePreviewActivity preview = MainScreen.open(tapFile(list, 2, pdf, FilePreviewActivity.class));
        // The local PDF file must count as already downloaded in the preview.
        assertTrue(preview.isDownloaded);
    }
}
