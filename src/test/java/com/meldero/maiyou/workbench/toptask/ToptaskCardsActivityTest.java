package com.meldero.maiyou.workbench.toptask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group's top-task card table: fetched, shown by member, or the empty card. */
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
    public void noCardsShowTheEmptyCard() throws Exception {
        api.ok(PATH, "{\"members\":[]}");
        ToptaskCardsActivity activity = open();
        LocalApi.await(() -> activity.tableCard.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.emptyCard.getVisibility());
    }
}
