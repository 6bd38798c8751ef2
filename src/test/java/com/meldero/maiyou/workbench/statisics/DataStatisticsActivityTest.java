/*
 * Checks the group data statistics screen against a stubbed local API, plus an IM test harness for
 * the idle list. Every test passes the group as the "groupId" extra. Opening the screen sends a
 * mic-stats POST, and tapping the gift-report or idle-list tab makes the matching loader fetch and
 * fill its own data. The tests poll with LocalApi.await until that loader state appears and then
 * assert on it. They cover the request bodies for the default range and for today, the rows parsed
 * per member, nicknames and the left-group flag from IM, the empty view for a reply without items,
 * and the page closing when no group is given.
 */
package com.meldero.maiyou.workbench.statisics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.core.IdleItem;
import app.core.IdleListAdapter;
import app.core.MicStatsItem;
import app.core.ScoreTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The group's data statistics: the mic stats asked for the group, the range and the hours. */
@RunWith(RobolectricTestRunner.class)
public class DataStatisticsActivityTest {
    /**
     * The trailing space ends the path, so the prefix matches only mic-stats requests and not a
     * path that merely begins with the same text.
     */
    private static final String MIC_STATS = "POST /api/v1/workbench/group/statistics/mic-stats ";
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
     * Counts the mic-stats requests sent so far. The tests wait on this count to tell the first
     * load apart from the refetch.
     */
    private long micStatsRequests() {
        return api.requests.stream().filter(r -> r.startsWith(MIC_STATS)).count();
    }

    @Test
    public void micStatsAreAskedForTheGroupAndAgainForTodayWhenTodayIsPicked() throws Exception {
        api.ok("/api/v1/workbench/group/statistics/mic-stats", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataStatisticsActivity.class)
                .putExtra("groupId", "g1");
        DataStatisticsActivity activity =
                Robolectric.buildActivity(DataStatisticsActivity.class, intent).setup().get();
        LocalApi.await(() -> micStatsRequests() == 1);
        String first = api.requests.stream().filter(r -> r.startsWith(MIC_STATS)).findFirst().get();
        assertTrue(first, first.contains("\"groupId\":\"g1\""));
        // The first request covers the whole day's hours: start hour 0, end hour 24.
        assertTrue(first, first.contains("\"filteredStartHour\":0") && first.contains("\"filteredEndHour\":24"));

        // The expected day is computed in GMT+8. It then matches the day the activity sends even
        // when the JVM's default zone is on a different date.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String today = day.format(new Date());
        activity.quickToday.performClick();
        LocalApi.await(() -> micStatsRequests() == 2);
        // skip(1) picks the second mic-stats request, the one sent after the quick-today tap.
        String second = api.requests.stream().filter(r -> r.startsWith(MIC_STATS)).skip(1).findFirst().get();
        assertTrue(second, second.contains("\"startTime\":\"" + today + "T00:00:00.000\""));
        assertTrue(second, second.contains("\"endTime\":\"" + today + "T23:59:59.999\""));
    }

    @Test
    public void theMicStatsAndGiftReportShowARowPerMember() throws Exception {
        // The "[[mock]]" prefix on the account is dropped in the row name, which gives "Amy". The
        // expected totalCount of 5 equals the stub's detail field, not its count or total.
        api.ok("/api/v1/workbench/group/statistics/mic-stats",
                "{\"items\":[{\"txAccount\":\"[[mock]]Amy\",\"detail\":5,\"count\":3,\"total\":2}]}");
        api.ok("/api/v1/workbench/group/statistics/gift-report",
                "{\"summaries\":[{\"txAccount\":\"[[mock]]Amy\",\"giftCounts\":{\"Rose\":2.0,\"Car\":1.0},\"giftCountTexts\":{\"Rose\":\"2\",\"Car\":\"1\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataStatisticsActivity.class)
                .putExtra("groupId", "g1");
        DataStatisticsActivity activity =
                Robolectric.buildActivity(DataStatisticsActivity.class, intent).setup().get();
        LocalApi.await(() -> activity.micStatsLoader.statsData.items.size() == 1);
        MicStatsItem row = activity.micStatsLoader.statsData.items.get(0);
        assertEquals("Amy", row.name);
        assertEquals(5, row.totalCount);

        activity.tabGiftReport.performClick();
        LocalApi.await(() -> activity.giftReportLoader.response != null && activity.giftReportLoader.response.rows.size() == 1);
        assertEquals("Amy", ((ScoreTable) activity.giftReportLoader.response.rows.get(0)).secondaryKey);
        // Gift names keep the order they have in the giftCounts object: Rose, then Car.
        assertEquals(Arrays.asList("Rose", "Car"), activity.giftReportLoader.response.giftNames);
    }

    @Test
    public void theIdleListShowsMembersByNicknameAndFlagsOnlyOneWhoLeftTheGroup() throws Exception {
        // Mia sets her own nickname while logged in as herself. The owner then creates the group
        // with mia and sam, and sam quits. From the owner's view, one listed member has a nickname
        // and one has left the group.
        Im.login("mia");
        V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        profile.setNickname("Mia");
        Im.call(cb -> V2TIMManager.getInstance().setSelfInfo(profile, cb));
        Im.ownerWithGroup("owner", "ds-g1", "mia", "sam");
        Im.login("sam");
        Im.call(cb -> V2TIMManager.getInstance().quitGroup("ds-g1", cb));
        // The screen runs as the owner, who is still in the group and can look up its members.
        Im.login("owner");
        api.ok("/api/v1/workbench/group/statistics/mic-stats", "{}");
        api.ok("/api/v1/workbench/group/statistics/idle-list", "{\"items\":["
                + "{\"txAccount\":\"mia\",\"name\":\"mia\",\"count\":3},{\"txAccount\":\"sam\",\"name\":\"sam\",\"count\":2}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataStatisticsActivity.class)
                .putExtra("groupId", "ds-g1");
        DataStatisticsActivity activity =
                Robolectric.buildActivity(DataStatisticsActivity.class, intent).setup().get();
        activity.tabIdleList.performClick();
        LocalApi.await(() -> activity.idleListLoader.getIdleList().size() == 2);
        IdleItem mia = (IdleItem) activity.idleListLoader.getIdleList().get(0);
        IdleItem sam = (IdleItem) activity.idleListLoader.getIdleList().get(1);
        // Mia's row shows her profile nickname "Mia" instead of the server's "mia". Sam is no
        // longer a member, so he keeps the server name and is flagged as having left.
        assertEquals("Mia", mia.name);
        assertFalse(mia.hasLeftGroup);
        assertEquals("sam", sam.name);
        assertTrue(sam.hasLeftGroup);
    }

    @Test
    public void anIdleListReplyWithoutItemsShowsAnEmptyList() throws Exception {
        api.ok("/api/v1/workbench/group/statistics/mic-stats", "{}");
        api.ok("/api/v1/workbench/group/statistics/idle-list", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataStatisticsActivity.class)
                .putExtra("groupId", "g1");
        DataStatisticsActivity activity =
                Robolectric.buildActivity(DataStatisticsActivity.class, intent).setup().get();
        activity.tabIdleList.performClick();
        // The idle-list reply "{}" has no items key. The wait is on the adapter hiding its list
        // container, which shows the loader treated the missing list as empty.
        LocalApi.await(() -> activity.idleListLoader.listAdapter != null
                && ((IdleListAdapter) activity.idleListLoader.listAdapter).listContainer.getVisibility() == View.GONE);
        IdleListAdapter idle = (IdleListAdapter) activity.idleListLoader.listAdapter;
        assertEquals(View.VISIBLE, idle.emptyView.getVisibility());
        assertTrue(activity.idleListLoader.getIdleList().isEmpty());
    }

    @Test
    public void noGroupClosesThePage() {
        // Without a groupId extra, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(DataStatisticsActivity.class).setup().get().isFinishing());
    }
}
