/*
 * Tests the group notice page against a local API server. The page loads the full notice with a
 * GET and, for a user who may manage it, posts an edited notice back. The title bar's right group
 * acts as the edit button: a first tap enters editing and opens the keyboard, and a second tap
 * saves. A member without the manage extra sees no edit button, and a page opened without a group
 * id finishes at once.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meldero.maiyou.testing.LocalApi;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group's notice: the full text comes from the API server and an admin's edit is posted back. */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeActivityTest {
    /**
     * A fresh local server for each test, opened before and closed after it, so canned replies and
     * recorded requests do not carry over between tests.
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

    /**
     * Runs the page through its full create, start and resume setup, passing the group id and
     * whether the user may manage the notice.
     */
    private static GroupNoticeActivity open(String groupId, boolean canManage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity.class)
                .putExtra("group_id", groupId).putExtra("group_notice_can_manage", canManage);
        return Robolectric.buildActivity(GroupNoticeActivity.class, intent).setup().get();
    }

    @Test
    public void theFullNoticeIsShownAndAnAdminsEditIsPosted() throws Exception {
        // Canned replies must be registered before the page opens, because the page fetches the
        // notice while it is being set up.
        api.ok("/api/v1/group/notice", "{\"groupId\":\"g1\",\"fullNotice\":\"Mic at 8\"}");
        api.ok("/api/v1/group/notice/update", "{\"groupId\":\"g1\",\"fullNotice\":\"Mic at 9\"}");
        GroupNoticeActivity activity = open("g1", true);
        EditText text = activity.findViewById(R.id.group_notice_text);
        LocalApi.await(() -> text.getText().toString().equals("Mic at 8"));
        // The recorded request list is the assertion message, so a failure shows which requests
        // the page actually sent.
        assertTrue(api.requests.toString(), api.requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/group/notice ")));

        View edit = ((TitleBarLayout) activity.findViewById(R.id.group_notice_title_bar)).getRightGroup();
        assertEquals(View.VISIBLE, edit.getVisibility());
        // The first tap puts the page into editing; the second tap, made after the text changes,
        // sends the edit.
        edit.performClick();
        text.setText("Mic at 9");
        edit.performClick();

        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST /api/v1/group/notice/update ")));
        // The first recorded request to the update path is taken as the post, and its text must
        // carry both the group id and the new notice.
        String post = api.requests.stream().filter(r -> r.contains("/notice/update")).findFirst().get();
        assertTrue(post, post.contains("\"groupId\":\"g1\"") && post.contains("Mic at 9"));
    }

    @Test
    public void tappingEditWithTheKeyboardHiddenOpensTheKeyboard() throws Exception {
        api.ok("/api/v1/group/notice", "{\"groupId\":\"g1\",\"fullNotice\":\"Mic at 8\"}");
        GroupNoticeActivity activity = open("g1", true);
        EditText text = activity.findViewById(R.id.group_notice_text);
        LocalApi.await(() -> text.getText().toString().equals("Mic at 8"));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard starts hidden, so the next assertion shows that the tap itself opened it.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        ((TitleBarLayout) activity.findViewById(R.id.group_notice_title_bar)).getRightGroup().performClick();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void aMemberCannotEditAndNoGroupClosesThePage() {
        GroupNoticeActivity member = open("g1", false);
        View edit = ((TitleBarLayout) member.findViewById(R.id.group_notice_title_bar)).getRightGroup();
        assertEquals(View.GONE, edit.getVisibility());

        // A null group id must make the page finish during its setup.
        assertTrue(open(null, true).isFinishing());
    }
}
