package app.core;

/**
 * Told as the pages of a pager scroll, settle and change scroll state. Only the scroll must be
 * handled.
 */
public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset);

    default void onPageSelected(int position) {
    }

    default void onPageScrollStateChanged(int state) {
    }
}
