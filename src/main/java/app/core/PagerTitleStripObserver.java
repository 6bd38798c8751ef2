package app.core;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

/**
 * Forwards pager scroll, pager swap and adapter data changes to the title strip.
 */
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
        // Past halfway, the next page is treated as the current one.
        if (f > 0.5f) {
            position++;
        }
        this.strip.updateTextPositions(position, f, false);
    }

    @Override
    public final void onViewPagerChanged(ViewPager viewPager) {
        this.strip.b();
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip pagerTitleStrip = this.strip;
        int currentItem = pagerTitleStrip.mPager.getCurrentItem();
        pagerTitleStrip.mPager.getAdapter();
        pagerTitleStrip.c(currentItem);
        float f = pagerTitleStrip.mLastKnownPositionOffset;
        // The negated test also catches NaN, so a negative or NaN offset becomes 0.
        if (!(f >= 0.0f)) {
            f = 0.0f;
        }
        pagerTitleStrip.updateTextPositions(pagerTitleStrip.mPager.getCurrentItem(), f, true);
    }
}
