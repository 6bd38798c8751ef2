package com.meldero.maiyou.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.meldero.maiyou.testing.Workbench;
import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.ViewIds;

/** The personal work bench: its tools (design chat, song-list editor) and a tile hidden in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class PersonalWorkbenchFragmentTest {
    private LocalApi api;
    /**
     * Set by each openPersonal call, so a second call replaces it; later assertions read started
     * activities and preferences from the activity opened last.
     */
    private MainActivity main;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        // The app config path is answered before any test starts the app, so that start finds an
        // sdkAppId.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** Starts the app as this user and opens the work bench, whose first page is the personal one. */
    private PersonalWorkbenchFragment openPersonal(String user) throws Exception {
        main = MainScreen.startLoggedIn(user).get();
        // The cast fails if page 0 is not the personal fragment. Settling lets the grid lay out,
        // so tile() can find view holders by position.
        PersonalWorkbenchFragment personal = (PersonalWorkbenchFragment) Workbench.page(Workbench.open(main), 0);
        Workbench.settle();
        return personal;
    }

    private static View tile(PersonalWorkbenchFragment personal, String id) {
        // The index in visibleItems is used as the adapter position, which holds only while the
        // adapter shows exactly that list in that order; a tile not yet laid out gives a null
        // holder.
        for (int i = 0; i < personal.visibleItems.size(); i++) {
            if (personal.visibleItems.get(i).id.equals(id)) {
                RecyclerView.ViewHolder holder = personal.workbenchGrid.findViewHolderForAdapterPosition(i);
                return holder.itemView;
            }
        }
        // Reached for an id that is not visible, for example a tile hidden in edit mode.
        throw new AssertionError("no tile " + id);
    }

    @Test
    public void theToolsOpenTheDesignChatAndTheSongListEditor() throws Exception {
        // The accountId given here is what the chat intent must carry as chatId.
        api.ok("/api/v1/official-account", "{\"accountId\":\"designer\"}");
        PersonalWorkbenchFragment personal = openPersonal("ann");

        tile(personal, "maiyou_design").performClick();
        Intent[] chat = new Intent[1];
        // The chat starts from the application after the request returns, so the test polls the
        // application's queue. The one-element array carries the intent out of the lambda, whose
        // captured locals must stay effectively final.
        LocalApi.await(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Request log entries have the form "METHOD path " with a trailing space.
        assertTrue(api.requests.contains("GET /api/v1/official-account "));
        assertEquals(TUIC2CChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("designer", chat[0].getStringExtra("chatId"));
        assertEquals("麦友设计", chat[0].getStringExtra("chatName"));
        // A default of 0 makes a missing extra fail this check.
        assertEquals(1, chat[0].getIntExtra("chatType", 0));

        // This tile starts its activity from main at once, so it is read without waiting.
        tile(personal, "songlist").performClick();
        assertEquals(PsdEditorFlutterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // This tile starts nothing and only shows a toast.
        tile(personal, "more_tools").performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnOfficialAccountTheDesignToolSaysSo() throws Exception {
        // The answer has a message but no accountId. The message becomes the toast, and no chat
        // starts.
        api.ok("/api/v1/official-account", "{\"message\":\"暂未开放\"}");
        PersonalWorkbenchFragment personal = openPersonal("dee");
        tile(personal, "maiyou_design").performClick();
        // The toast comes after the asynchronous request, so the test polls for it.
        LocalApi.await(() -> "暂未开放".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTileHiddenInEditModeIsSavedAndTheDesignToolStaysFirst() throws Exception {
        PersonalWorkbenchFragment personal = openPersonal("ed");
        // The same button enters and leaves edit mode, and its label switches between the two
        // texts checked here.
        personal.workbenchEditButton.performClick();
        Workbench.settle();
        assertEquals("完成", personal.workbenchEditButton.getText().toString());
        // Tapping the tile's action view in edit mode moves the tile to the hidden list, which
        // makes the hidden container visible.
        tile(personal, "maiyou_design").findViewById(ViewIds.workbench_item_action).performClick();
        Workbench.settle();
        assertEquals(View.VISIBLE, personal.hiddenContainer.getVisibility());
        // Leaving edit mode writes the hidden ids as a JSON array under a key ending in the user
        // name.
        personal.workbenchEditButton.performClick();
        assertEquals("编辑", personal.workbenchEditButton.getText().toString());
        assertEquals("[\"maiyou_design\"]", main.getSharedPreferences("workbench_prefs", 0)
                .getString("layout_hidden_personal_ed", null));

        // On the next visit the design tool is back in first place.
        PersonalWorkbenchFragment again = openPersonal("ed");
        // The next visit still puts the design tile first with nothing hidden, even though the
        // stored list names it.
        assertEquals("maiyou_design", again.visibleItems.get(0).id);
        assertTrue(again.hiddenItems.isEmpty());
    }
}
