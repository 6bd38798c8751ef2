package com.meldero.maiyou.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.WorkbenchFragment;
import com.meldero.maiyou.workbench.clockIn.ClockInDetailActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.ViewIds;

/**
 * The work bench as the app reaches it: the main screen (MainScreen.startLoggedIn), then its work
 * bench tab. The IM stand-in keeps its users and groups for the whole test class, so each test logs
 * in its own user.
 */
public final class Workbench {
    private Workbench() {
    }

    /** Taps the work bench tab and waits for the work bench's current page to be made. */
    public static WorkbenchFragment open(MainActivity main) throws InterruptedException {
        main.tabList.findViewHolderForAdapterPosition(1).itemView.performClick();
        WorkbenchFragment workbench = (WorkbenchFragment) main.workbenchTab.fragment;
        LocalApi.await(() -> workbench.viewPager != null && page(workbench, workbench.viewPager.getCurrentItem()) != null);
        return workbench;
    }

    /** The work bench's page at this position, once its view is made (the pager tags it "f" + position). */
    public static Fragment page(WorkbenchFragment workbench, int position) {
        Fragment page = workbench.getChildFragmentManager().findFragmentByTag("f" + position);
        return page != null && page.getView() != null ? page : null;
    }

    /** Taps the work bench tab, then its live-stream tab, and waits for that page to be made. */
    public static LivestreamWorkbenchFragment livestream(MainActivity main) throws InterruptedException {
        WorkbenchFragment workbench = open(main);
        workbench.liveStreamTab.performClick();
        settle();
        LocalApi.await(() -> page(workbench, 1) != null);
        return (LivestreamWorkbenchFragment) page(workbench, 1);
    }

    /**
     * From the page of a user with no group: opens the create form from the group selector, sends
     * the name and activation code, and once the group is made and the form closes, answers the
     * screen the app started next (the new group's chat).
     */
    public static Intent createGroup(LivestreamWorkbenchFragment live, String name, String code) throws InterruptedException {
        TextView groupName = live.getView().findViewById(ViewIds.group_name);
        LocalApi.await(() -> "创建扣排群".contentEquals(groupName.getText()));
        live.groupSelectorContainer.performClick();
        CreateWorkbenchGroupActivity create = next();
        create.groupNameInput.setText(name);
        create.activationCodeInput.setText(code);
        create.createButton.performClick();
        LocalApi.await(() -> "直播间创建成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The new group's info is fetched half a second later, then its chat opens and the form closes.
        settle();
        LocalApi.await(create::isFinishing);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the page to show the user's only group, then picks it in the group selector. */
    public static void pickGroup(LivestreamWorkbenchFragment live, String groupId) throws InterruptedException {
        TextView name = live.getView().findViewById(ViewIds.group_name);
        LocalApi.await(() -> groupId.contentEquals(name.getText()));
        live.groupSelectorContainer.performClick();
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(ViewIds.group_list);
        LocalApi.await(() -> groups.findViewHolderForAdapterPosition(0) != null);
        ((ViewGroup) groups.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
    }

    /**
     * The screen a tile opens for a group: the app started as the group's owner (its only group),
     * the group picked on the live-stream page and the tile with this id tapped. The test answers
     * /api/v1/config/app.
     */
    public static <T extends Activity> T tool(String user, String groupId, String tile) throws Exception {
        LivestreamWorkbenchFragment live = livestream(MainScreen.startLoggedIn(user).get());
        pickGroup(live, groupId);
        return tapTool(live, tile);
    }

    /** The group's clock-in records (the tile of tool), their first round tapped and its detail page opened from the sheet. */
    public static ClockInDetailActivity clockInDetail(String user, String groupId) throws Exception {
        ClockInRecordsActivity records = tool(user, groupId, "clock_in");
        LocalApi.await(() -> records.clockInList.getChildCount() > 0);
        records.clockInList.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.edit_btn).performClick();
        return next();
    }

    /** Taps the page's tile with this id and starts the screen it opens. */
    public static <T extends Activity> T tapTool(LivestreamWorkbenchFragment live, String id) throws InterruptedException {
        settle();
        for (int i = 0; i < live.visibleItems.size(); i++) {
            if (live.visibleItems.get(i).id.equals(id)) {
                live.workbenchGrid.findViewHolderForAdapterPosition(i).itemView.performClick();
                return next();
            }
        }
        throw new AssertionError("no tile " + id);
    }

    /** Waits for the next screen the app starts and starts it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws InterruptedException {
        Intent[] intent = new Intent[1];
        LocalApi.await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent[0].getComponent().getClassName()), intent[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the page switch and other delayed work run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
