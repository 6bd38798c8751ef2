/*
 * Tests the page for finding a user or a group by id. The page is reached in two ways: from the
 * add friend entry of the contacts tab's menu, or from a group link sent to the main activity. The
 * page's content is read by child index, and the search result is a text row that opens the
 * request page for what was found. Started activities are read through a helper that keeps only
 * the latest start.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding a user or a group by id, from the contacts tab's menu or a group link, and opening what was found. */
@RunWith(RobolectricTestRunner.class)
public class AddMoreActivityTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        // Each test here gets the app config reply with an sdkAppId before anything is started.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** The page's rows: back, the id field, the search button, the result. */
    static View row(Activity page, int index) {
        // Depends on the content view holding one group whose children are in the order the
        // comment gives; index 3 is the result text.
        return ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    /** The activity started last (the queue hands out the latest first); the earlier starts are dropped. */
    static Intent lastStarted() {
        // Takes the first intent handed out, then drains the rest of the queue so a later call
        // starts empty.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        return last;
    }

    @Test
    public void theContactsMenusAddFriendFindsTheUserAndATapOpensTheirRequestPage() throws Exception {
        Im.login("bob");
        MainActivity main = MainScreen.startLoggedIn("ann").get();
        // Adapter position 2 of the tab list is tapped as the contacts tab; its right title icon
        // opens the menu, whose item 1 starts the search.
        main.tabList.findViewHolderForAdapterPosition(2).itemView.performClick();
        main.titleBar.getRightIcon().performClick();
        main.popMenu.listView.performItemClick(null, 1, 1);
        Intent intent = lastStarted();
        assertEquals(AddMoreActivity.class.getName(), intent.getComponent().getClassName());
        // The default passed is true, so reading false shows the extra was set to false.
        assertFalse(intent.getBooleanExtra("isGroup", true));
        AddMoreActivity page = Robolectric.buildActivity(AddMoreActivity.class, intent).setup().get();
        TextView result = (TextView) row(page, 3);

        ((EditText) row(page, 1)).setText("nobody");
        row(page, 2).performClick();
        LocalApi.await(() -> "未找到".equals(result.getText().toString()));
        ((EditText) row(page, 1)).setText(" bob ");
        row(page, 2).performClick();
        LocalApi.await(() -> "bob (bob)".equals(result.getText().toString()));

        result.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(AddMoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("bob", detail.getStringExtra("contactId"));
        assertEquals("bob", detail.getStringExtra("contactName"));
    }

    @Test
    public void aGroupLinkSearchesAtOnceAndATapOnTheGroupOpensItsJoinPage() throws Exception {
        Im.ownerWithGroup("owner", "am-g1");
        // The link's type=group and id=am-g1 query must open the search page with the id filled
        // in, and it searches without a tap.
        MainScreen.startLoggedIn("carl").newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://official-site.example/add?type=group&id=am-g1")));
        Intent intent = lastStarted();
        assertEquals(AddMoreActivity.class.getName(), intent.getComponent().getClassName());
        AddMoreActivity page = Robolectric.buildActivity(AddMoreActivity.class, intent).setup().get();
        TextView result = (TextView) row(page, 3);
        assertEquals("am-g1", ((EditText) row(page, 1)).getText().toString());
        LocalApi.await(() -> "am-g1 (am-g1)".equals(result.getText().toString()));

        result.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(AddMoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        GroupInfo group = (GroupInfo) detail.getSerializableExtra("groupInfo");
        assertEquals("am-g1", group.getId());
        // The group found is expected to have type Public.
        assertEquals("Public", group.getGroupType());
    }
}
