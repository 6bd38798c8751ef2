/*
 * Feeds ViewPager2 from a caller-supplied fragments list. Each fragment's hashCode is its item id,
 * so containsItem can tell which saved fragments are still present.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Iterator;
import java.util.List;

public final class PagerFragmentAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
    }

    /**
     * fragments must be set first. An id matches when some fragment's hashCode, widened to long,
     * equals it.
     */
    @Override
    public final boolean containsItem(long j) {
        Iterator<Fragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            if (it.next().hashCode() == j) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Fragment createFragment(int i) {
        List<Fragment> list = this.fragments;
        // A null list or an out-of-range index gives a blank Fragment instead of throwing.
        if (list != null && list.size() > i) {
            return this.fragments.get(i);
        }
        return new Fragment();
    }

    @Override
    public final int getItemCount() {
        List<Fragment> list = this.fragments;
        return list == null ? 0 : list.size();
    }

    @Override
    public final long getItemId(int i) {
        // Unlike getItemCount, this throws when fragments is null or i is out of range.
        return this.fragments.get(i).hashCode();
    }
}
