package app.core;

import androidx.viewpager.widget.ViewPager;

/**
 * Single-method callback that receives a ViewPager.
 */
public interface PagerAdapterListener {
    void onViewPagerChanged(ViewPager viewPager);
}
