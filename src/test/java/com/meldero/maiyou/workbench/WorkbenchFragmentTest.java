package com.meldero.maiyou.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.meldero.maiyou.testing.Workbench;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.ViewIds;

/** The work bench tab: its two pages, the page kept between visits, and a group chat's switch to its group. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchFragmentTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        // Each test's app start finds the config path answered.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
    }

    @After
    public void stopApi() {
        api.close();
    }

    @Test
    public void theTabsSwitchPagesAndTheLastPageOpensOnTheNextVisit() throws Exception {
        MainActivity main = MainScreen.startLoggedIn("ann").get();
        WorkbenchFragment workbench = Workbench.open(main);
        // With no saved tab, the bench opens on the personal page.
        assertEquals(0, workbench.viewPager.getCurrentItem());
        assertTrue(Workbench.page(workbench, 0) instanceof PersonalWorkbenchFragment);

        workbench.liveStreamTab.performClick();
        Workbench.settle();
        // The livestream page is created only after the tab switch, so the test waits for it.
        LocalApi.await(() -> Workbench.page(workbench, 1) != null);
        assertEquals(1, workbench.viewPager.getCurrentItem());
        assertTrue(Workbench.page(workbench, 1) instanceof LivestreamWorkbenchFragment);
        // Opaque ARGB colours: the darker one marks the selected tab and the lighter one marks the
        // other.
        assertEquals(0xFF333333, workbench.liveStreamTab.getCurrentTextColor());
        assertEquals(0xFF666666, workbench.personalTab.getCurrentTextColor());

        // This second activity is built without startLoggedIn and reads the page from the
        // preferences written during the first visit, so it opens on page 1.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorkbenchFragment next = Workbench.open(again);
        assertEquals(1, next.viewPager.getCurrentItem());
        next.personalTab.performClick();
        Workbench.settle();
        assertEquals(0, next.viewPager.getCurrentItem());
        // The default of -1 tells a missing key apart from a stored 0.
        assertEquals(0, main.getSharedPreferences("workbench_prefs", 0).getInt("selected_workbench_tab", -1));
    }

    @Test
    public void aGroupChatsSwitchToTheWorkbenchShowsThatGroup() throws Exception {
        Im.ownerWithGroup("ann", "wb-first", "bob");
        // The second group gets one more listed member than the first, so the member count checked
        // at the end tells the two groups apart.
        Im.ownerWithGroup("ann", "wb-second", "bob", "cid");
        // Stores the livestream page beforehand. commit writes synchronously, so the value is in
        // place before the main screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("workbench_prefs", 0).edit()
                .putInt("selected_workbench_tab", 1).commit();
        // The controller is kept so a new intent can be delivered to the already running activity.
        ActivityController<MainActivity> controller = MainScreen.startLoggedIn("ann");

        // As the group chat's "switch to work bench" asks the running main screen.
        controller.newIntent(new Intent("action_switch_to_workbench")
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())
                .putExtra("imMainItemSelected", 1).putExtra("extra_workbench_group_id", "wb-second"));
        MainActivity main = controller.get();
        Workbench.settle();
        // The intent made the work bench the current tab.
        assertEquals(main.workbenchTab, main.currentTab);
        WorkbenchFragment workbench = (WorkbenchFragment) main.workbenchTab.fragment;
        LocalApi.await(() -> Workbench.page(workbench, 1) != null);
        TextView name = Workbench.page(workbench, 1).getView().findViewById(ViewIds.group_name);
        // The group name fills in after loading, so the test polls until the requested group
        // shows.
        LocalApi.await(() -> "wb-second".equals(name.getText().toString()));
        // The group id from the intent is stored for later visits.
        assertEquals("wb-second", main.getSharedPreferences("workbench_prefs", 0).getString("selected_group_id", null));
        TextView count = Workbench.page(workbench, 1).getView().findViewById(ViewIds.group_member_count);
        // Three members counted: the owner plus the two listed for the second group.
        assertEquals("3名成员", count.getText().toString());
    }
}
