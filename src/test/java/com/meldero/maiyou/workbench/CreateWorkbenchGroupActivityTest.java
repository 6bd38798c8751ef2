/*
 * Drives the group-creation form two ways: along the real path from a logged-in main screen's
 * live-stream page, and as a bare activity built directly. Each test gets a fresh LocalApi in
 * @Before and closes it in @After, so the next test can bind the same port. The recorded requests
 * are then searched to check what the form posted, or that it posted nothing.
 */
package com.meldero.maiyou.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.meldero.maiyou.testing.Workbench;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.AccountManager;
import app.core.TokenManager;
import app.core.ViewIds;

/**
 * Creating a live-stream group from the work bench's group selector: the form is checked, posted
 * to the server, and the new group's chat opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWorkbenchGroupActivityTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        // LocalApi binds its port in the constructor, so it has to exist before any screen that
        // calls the API is built.
        api = new LocalApi();
        Application app = RuntimeEnvironment.getApplication();
        // Stores user u1 and its tokens so the bare form built by open() has a login; the first
        // test stores its own login on top of this through MainScreen.startLoggedIn.
        AccountManager.getInstance().setUserId("u1");
        TokenManager.getInstance(app).saveTokens("access", "refresh", 3600, 86400, "u1", "sig", null);
    }

    @After
    public void stopApi() {
        // Stopping the server frees the port that the next test's LocalApi retries to bind.
        api.close();
    }

    /**
     * Builds the form with no intent, skipping the work bench, for checks that need only the form.
     */
    private static CreateWorkbenchGroupActivity open() {
        return Robolectric.buildActivity(CreateWorkbenchGroupActivity.class).setup().get();
    }

    @Test
    public void fromTheWorkBenchTheFormIsPostedAndTheNewGroupsChatOpens() throws Exception {
        // MainScreen.startLoggedIn expects the test to answer the config path.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        // ok wraps this in the API envelope, so the form receives group id @TGS#g1 and name Room.
        api.ok("/api/v1/workbench/create-group", "{\"groupId\":\"@TGS#g1\",\"groupName\":\"Room\"}");
        // The name is padded with spaces, but the check below looks for "Room" in quotes, so the
        // form trims the name before posting.
        Intent chat = Workbench.createGroup(Workbench.livestream(MainScreen.startLoggedIn("noa").get()), " Room ", "CODE1");
        assertEquals(TUIGroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("@TGS#g1", chat.getStringExtra("chatId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
        // Each recorded request reads "METHOD path body", so the filter finds the create call and
        // startsWith proves it was a POST.
        String request = api.requests.stream().filter(r -> r.contains("/create-group")).findFirst().get();
        assertTrue(request, request.startsWith("POST /api/v1/workbench/create-group "));
        assertTrue(request, request.contains("\"Room\"") && request.contains("\"CODE1\""));
    }

    @Test
    public void aMissingNameOrCodeSendsNothingAndAServerErrorKeepsThePageOpen() throws Exception {
        CreateWorkbenchGroupActivity activity = open();
        activity.activationCodeInput.setText("CODE1");
        activity.findViewById(ViewIds.create_btn).performClick();
        // An empty name is caught first, even with a code in place.
        assertEquals("请输入直播间名称", ShadowToast.getTextOfLatestToast());
        activity.groupNameInput.setText("Room");
        // A code of only a space is rejected like an empty one.
        activity.activationCodeInput.setText(" ");
        activity.findViewById(ViewIds.create_btn).performClick();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        // Neither rejected tap reached the server.
        assertTrue(api.requests.stream().noneMatch(r -> r.contains("/create-group")));

        // HTTP 200 but an inner code of 400, so the form has to read the envelope's code rather
        // than the status to see the failure.
        api.answer("/api/v1/workbench/create-group", 200, "{\"code\":400,\"message\":\"bad code\",\"data\":null}");
        activity.activationCodeInput.setText("CODE1");
        activity.findViewById(ViewIds.create_btn).performClick();
        // The failure toast comes after the request returns, hence the wait; String.valueOf turns
        // a missing toast into "null" so startsWith cannot throw.
        LocalApi.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("创建失败"));
        // A failed create leaves the form open for another try.
        assertFalse(activity.isFinishing());
    }
}
