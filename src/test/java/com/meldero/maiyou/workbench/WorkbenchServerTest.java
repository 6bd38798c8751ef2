package com.meldero.maiyou.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.AppStart;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.Workbench;
import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundSettingsActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.core.ViewIds;

/** The work bench from the app's start, with the app's API server replacement answering. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchServerTest {

    /**
     * A new user's work bench offers to create a group, which takes a bought activation code (only
     * this test's call stands for the purchase); the group's chat opens, and back on the work bench
     * the group is picked, its round basic settings get a new round count and are saved, and the
     * screen opened again shows the count read back from the server.
     */
    @Test
    public void aSettingSavedOnItsScreenIsReadBackOnOpeningItAgain() throws Exception {
        AppStart.createProviders();
        AppStart start = new AppStart();
        try (ApiServer server = ApiServer.start(start.log)) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, start.logIn("13812345678")).setup();
            LivestreamWorkbenchFragment live = Workbench.livestream(main.get());
            server.workbench.issueActivationCode("BOUGHT-1");
            Intent chat = Workbench.createGroup(live, "Room", "BOUGHT-1");
            assertEquals(TUIGroupChatActivity.class.getName(), chat.getComponent().getClassName());

            main.pause().resume();
            Workbench.pickGroup(live, "Room");
            RoundSettingsActivity settings = Workbench.tapTool(live, "round_settings");
            settings.basicSettingsCard.performClick();
            RoundBasicSettingsActivity basic = Workbench.next();
            LocalApi.await(() -> basic.editable && !basic.saveButton.isEnabled());
            basic.roundCountBar.performClick();
            Dialog count = ShadowDialog.getLatestDialog();
            ((EditText) count.findViewById(ViewIds.input_edit_text)).setText("6");
            count.findViewById(ViewIds.confirm_btn).performClick();
            basic.saveButton.performClick();
            LocalApi.await(() -> !basic.saveButton.isEnabled());
            basic.backButton.performClick();
            assertTrue(basic.isFinishing());

            settings.basicSettingsCard.performClick();
            RoundBasicSettingsActivity again = Workbench.next();
            LocalApi.await(() -> "6".equals(again.roundCountBar.getContent()));
        }
    }
}
