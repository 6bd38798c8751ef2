package app.core;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.PersonalWorkbenchFragment;

/**
 * The work bench's two pages: page 0 the personal work bench, page 1 the live-stream one (the
 * tab switches, styles and broadcasts of WorkbenchFragment take page 1 as the live-stream page).
 */
public final class WorkbenchPagerAdapter extends FragmentStateAdapter {

    public WorkbenchPagerAdapter(Fragment host) {
        super(host);
    }

    @Override
    public final Fragment createFragment(int position) {
        return position == 1 ? new LivestreamWorkbenchFragment() : new PersonalWorkbenchFragment();
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
