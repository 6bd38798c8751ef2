/*
 * Covers the group's top-task card table. With the local API stubbed, the screen fetches the cards
 * by GET and fills cardsPresenter with one entry per member and a set of card names used as filter
 * keys. It then shows either the table or the empty card. The longer test opens the table from the
 * workbench as the group owner and taps a member row, which opens the editor with fetched detail.
 * It then drives the add-card sheet's validity picker and follows the editor's log button.
 */
package com.meldero.maiyou.workbench.toptask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.Workbench;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.ViewIds;

/**
 * The group's top-task card table: fetched, shown by member, or the empty card; a member's row
 * opens the member's card editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ToptaskCardsActivityTest {
    private static final String PATH = "/api/v1/workbench/group/toptask-cards";
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    private static ToptaskCardsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToptaskCardsActivity.class)
                .putExtra("groupId", "g1");
        return Robolectric.buildActivity(ToptaskCardsActivity.class, intent).setup().get();
    }

    @Test
    public void theCardsAreFetchedAndTabledByMember() throws Exception {
        // Bob has two Gold entries. The filter keys hold the name once, so "[Gold]" shows that
        // duplicate names are merged.
        api.ok(PATH, "{\"members\":[{\"txAccount\":\"[[mock]]Bob\",\"cards\":["
                + "{\"cardName\":\"Gold\",\"count\":2},{\"cardName\":\"Gold\",\"count\":1}]}]}");
        ToptaskCardsActivity activity = open();
        LocalApi.await(() -> activity.cardsPresenter.members.size() == 1);
        assertTrue(api.requests.contains("GET " + PATH + " "));
        assertEquals(View.VISIBLE, activity.tableCard.getVisibility());
        assertEquals(View.GONE, activity.emptyCard.getVisibility());
        assertEquals(1, activity.cardsPresenter.members.size());
        assertEquals("[Gold]", activity.cardsPresenter.filterKeys.toString());
    }

    @Test
    public void fromTheWorkBenchAMembersRowOpensTheCardEditorAndItsLog() throws Exception {
        // The app config and admin-permission replies are stubbed for the workbench launch. The
        // member detail reply feeds the editor opened from the row.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        api.ok(PATH, "{\"members\":[{\"txAccount\":\"bob\",\"cards\":[{\"cardName\":\"Gold\",\"count\":2}]}]}");
        api.ok("/api/v1/workbench/group/member-toptask-detail",
                "{\"cards\":[{\"cardId\":1,\"cardName\":\"Gold\",\"count\":2,\"expireTime\":0}]}");
        // tia owns cards-g1 with bob and cid as members. Workbench.tool then opens the "toptask"
        // tool from tia's workbench for that group.
        Im.ownerWithGroup("tia", "cards-g1", "bob", "cid");
        ToptaskCardsActivity table = Workbench.tool("tia", "cards-g1", "toptask");
        // Waits for the first row to be laid out as well as for isRefreshPending, so the click
        // below has a view holder to hit.
        LocalApi.await(() -> table.isRefreshPending && table.memberCardsList.findViewHolderForAdapterPosition(0) != null);

        table.memberCardsList.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.row_container).performClick();
        EditMemberCardsActivity editor = Workbench.next();
        // Tapping the row fetches the member's detail before the editor opens. The editor's "共2张"
        // comes from that reply's single Gold card with a count of 2.
        assertTrue(api.requests.contains("GET /api/v1/workbench/group/member-toptask-detail "));
        assertEquals("cards-g1", editor.getIntent().getStringExtra("groupId"));
        assertEquals("bob", editor.getIntent().getStringExtra("txAccount"));
        assertEquals("共2张", ((TextView) editor.findViewById(ViewIds.total_cards_count)).getText().toString());

        // The add-card sheet's validity row takes either choice.
        editor.findViewById(ViewIds.add_card_btn).performClick();
        // The validity row sits in the add-card sheet dialog. Tapping it opens a second dialog of
        // options; picking the first sets "无期限" and closes that choices dialog.
        LineControllerView validity = ShadowDialog.getLatestDialog().findViewById(ViewIds.expiration_bar);
        validity.performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        ((LinearLayout) choices.findViewById(ViewIds.options_container)).getChildAt(0).performClick();
        assertEquals("无期限", validity.getContent());
        assertFalse(choices.isShowing());

        editor.findViewById(ViewIds.view_logs_btn).performClick();
        ToptaskCardLogsActivity logs = Workbench.next();
        assertEquals("bob", logs.getIntent().getStringExtra("txAccount"));
    }

    @Test
    public void noCardsShowTheEmptyCard() throws Exception {
        api.ok(PATH, "{\"members\":[]}");
        ToptaskCardsActivity activity = open();
        // The table card turning GONE marks that the empty reply has been handled.
        LocalApi.await(() -> activity.tableCard.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.emptyCard.getVisibility());
    }
}
