package app.core;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.PersonalWorkbenchFragment;

/**
 * The work bench's two pages: page 0 the live-stream work bench, page 1 the personal one.
 */
public final class WorkbenchPagerAdapter extends FragmentStateAdapter {

    public WorkbenchPagerAdapter(Fragment host) {
        super(host);
    }

    @Override
    public final Fragment createFragment(int position) {
        return position == 0 ? new LivestreamWorkbenchFragment() : new PersonalWorkbenchFragment();
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
