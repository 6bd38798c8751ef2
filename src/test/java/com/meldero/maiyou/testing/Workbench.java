package com.meldero.maiyou.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.workbench.WorkbenchFragment;

import java.time.Duration;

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

    /** Lets the page switch and other delayed work run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
