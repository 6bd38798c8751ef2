package app.core;

/**
 * ViewPager2 page callback with empty scroll hooks, so subclasses need to implement only
 * onPageSelected.
 */
public abstract class PageChangeListener2 extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public abstract void onPageSelected(int position);

    public void onPageScrollStateChanged(int state) {
    }
}
