package app.core;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;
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
        reflect(this.strip, "updateTextPositions", new Class[]{int.class, float.class, boolean.class}, position, f, false);
    }

    @Override
    public final void onViewPagerChanged(ViewPager viewPager) {
        // The strip stops watching its old adapter and watches the pager's.
        java.lang.ref.WeakReference watching = (java.lang.ref.WeakReference) reflect(this.strip, "mWatchingAdapter", null);
        reflect(this.strip, "updateAdapter", new Class[]{PagerAdapter.class, PagerAdapter.class}, watching != null ? watching.get() : null, viewPager.getAdapter());
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip pagerTitleStrip = this.strip;
        ViewPager pager = (ViewPager) reflect(pagerTitleStrip, "mPager", null);
        int currentItem = pager.getCurrentItem();
        reflect(pagerTitleStrip, "updateText", new Class[]{int.class, PagerAdapter.class}, currentItem, pager.getAdapter());
        float f = (Float) reflect(pagerTitleStrip, "mLastKnownPositionOffset", null);
        // The negated test also catches NaN, so a negative or NaN offset becomes 0.
        if (!(f >= 0.0f)) {
            f = 0.0f;
        }
        reflect(pagerTitleStrip, "updateTextPositions", new Class[]{int.class, float.class, boolean.class}, pager.getCurrentItem(), f, true);
    }

    // PagerTitleStrip's members used here are package-private or private: reached by reflection.
    // With no parameter types, name is a field that is read.
    private static Object reflect(PagerTitleStrip strip, String name, Class[] types, Object... args) {
        try {
            if (types == null) {
                java.lang.reflect.Field field = PagerTitleStrip.class.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(strip);
            }
            java.lang.reflect.Method method = PagerTitleStrip.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(strip, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
