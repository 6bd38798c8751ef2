/*
 * Keeps a PagerTitleStrip's titles in step with its ViewPager and adapter, calling the strip's
 * non-public methods and fields by name through HiddenCalls. Scrolls reposition the titles, a new
 * pager adapter moves the strip's adapter watch, and data changes reload the current item's title
 * text before positioning it.
 */
package app.core;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerTitleStripObserver extends DataSetObserver implements OnPageChangeListener, PagerAdapterListener {
    public final PagerTitleStrip strip;
    public PagerTitleStripObserver(PagerTitleStrip pagerTitleStrip) {
        this.strip = pagerTitleStrip;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float f) {
        // Past halfway the next page counts as current: position 2 at offset 0.7 passes 3 with
        // 0.7.
        if (f > 0.5f) {
            position++;
        }
        HiddenCalls.call(PagerTitleStrip.class, this.strip, "updateTextPositions", new Class[]{int.class, float.class, boolean.class}, position, f, false);
    }

    @Override
    public final void onViewPagerChanged(ViewPager viewPager) {
        // The strip stops watching its old adapter and watches the pager's.
        java.lang.ref.WeakReference watching = (java.lang.ref.WeakReference) HiddenCalls.get(PagerTitleStrip.class, this.strip, "mWatchingAdapter");
        // A missing or cleared weak reference passes null as the old adapter.
        HiddenCalls.call(PagerTitleStrip.class, this.strip, "updateAdapter", new Class[]{PagerAdapter.class, PagerAdapter.class}, watching != null ? watching.get() : null, viewPager.getAdapter());
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip pagerTitleStrip = this.strip;
        // mPager must already be set, or getCurrentItem throws NullPointerException.
        ViewPager pager = (ViewPager) HiddenCalls.get(PagerTitleStrip.class, pagerTitleStrip, "mPager");
        int currentItem = pager.getCurrentItem();
        HiddenCalls.call(PagerTitleStrip.class, pagerTitleStrip, "updateText", new Class[]{int.class, PagerAdapter.class}, currentItem, pager.getAdapter());
        float f = (Float) HiddenCalls.get(PagerTitleStrip.class, pagerTitleStrip, "mLastKnownPositionOffset");
        // The negated test also catches NaN, so a negative or NaN stored offset becomes 0.
        if (!(f >= 0.0f)) {
            f = 0.0f;
        }
        HiddenCalls.call(PagerTitleStrip.class, pagerTitleStrip, "updateTextPositions", new Class[]{int.class, float.class, boolean.class}, pager.getCurrentItem(), f, true);
    }
}
