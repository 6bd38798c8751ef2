package com.meldero.maiyou.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldero.maiyou.testing.LocalApi;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The groups the user shares with a peer, fetched from the API server. */
@RunWith(RobolectricTestRunner.class)
public class CommonGroupListActivityTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    private static CommonGroupListActivity open(String peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonGroupListActivity.class)
                .putExtra("peerUserId", peer);
        return Robolectric.buildActivity(CommonGroupListActivity.class, intent).setup().get();
    }

    @Test
    public void theSharedGroupsAreListedUnderTheirNamesOrIds() throws Exception {
        api.ok("/api/v1/group/common-groups", "{\"groups\":[{\"groupId\":\"g1\",\"groupName\":\"Hosts\"},"
                + "{\"groupId\":\"g2\",\"groupName\":\"\"},{\"groupName\":\"no id\"}]}");
        CommonGroupListActivity activity = open("peer7");
        List<ContactItemBean> rows = activity.contactListView.getAdapter().getDataSource();
        LocalApi.await(() -> rows.size() == 2);
        assertTrue(api.requests.toString(), api.requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/group/common-groups ")));
        assertTrue(rows.stream().anyMatch(r -> r.getId().equals("g1") && r.getRemark().equals("Hosts") && r.isGroup()));
        assertTrue(rows.stream().anyMatch(r -> r.getId().equals("g2") && r.getRemark().equals("g2")));
    }

    @Test
    public void withoutAPeerThePageClosesAndAsksNothing() {
        assertTrue(open(null).isFinishing());
        assertTrue(api.requests.stream().noneMatch(r -> r.contains("/group/")));
    }
}
