/*
 * Adapts page-change events to one of several targets, with mode choosing both the target's type
 * and the handling. Mode 0 sends a false update to a ToggleController on scroll-state changes and
 * selections. Mode 1 forwards each event to a list of listeners. Mode 2 moves a
 * WorkbenchFragment's tab indicator and restyles its tabs. Mode 3 moves a DataStatisticsActivity's
 * indicator. Any mode not matched in onPageSelected, including 3, restyles the
 * DataStatisticsActivity tabs. Events a mode does not handle go to the base class.
 */
package app.core;

import android.graphics.Typeface;
import android.view.View;

import com.meldero.maiyou.workbench.WorkbenchFragment;
import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public final class PageChangeListener extends PageChangeListener2 {
    /**
     * Each callback switches on this value, so mode and target type must be chosen together.
     */
    public final int mode;
    /**
     * Cast without a check in every callback, so a wrong type throws ClassCastException on the
     * first event.
     */
    public final Object target;

    public PageChangeListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Mode 1 forwards every event to the callbacks kept in this list.
    public PageChangeListener() {
        this.mode = 1;
        // The list starts empty with room for three listeners; callers add and remove listeners
        // directly on it.
        this.target = new ArrayList<>(3);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Modes 2 and 3 are not handled here and use the base class.
        switch (this.mode) {
            case 0: {
                ((ToggleController) this.target).update(false);
                return;
            }
            case 1: {
                // Listeners get each event in list order.
                try {
                    final Iterator<PageChangeListener2> iterator = ((List<PageChangeListener2>) this.target).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException ex) {
                    // ArrayList's iterator reports a change to the list made during this loop, and
                    // that change is turned into a clearer error.
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            // Covers modes 2, 3 and any other value not handled above.
            default: {
                super.onPageScrollStateChanged(state);
                return;
            }
        }
    }

    @Override
    public void onPageScrolled(final int n, final float n2, final int n3) {
        switch (this.mode) {
            case 1: {
                try {
                    final Iterator<PageChangeListener2> iterator = ((List<PageChangeListener2>) this.target).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onPageScrolled(n, n2, n3);
                    }
                    return;
                } catch (ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            // The indicator is moved only once it has a width, because before layout a width of 0
            // would place it at 0 on every page.
            case 3: {
                final DataStatisticsActivity dataStatisticsActivity = (DataStatisticsActivity) this.target;
                final View tabIndicator = dataStatisticsActivity.tabIndicator;
                if (tabIndicator != null && tabIndicator.getWidth() > 0) {
                    // Page index plus the fraction scrolled. For example, page 1 at offset 0.5
                    // gives 1.5, and a 120-pixel indicator moves to x = 180.
                    final float translationX = (float) n + n2;
                    dataStatisticsActivity.tabIndicator.setTranslationX((float) dataStatisticsActivity.tabIndicator.getWidth() * translationX);
                }
                return;
            }
            // Same indicator maths as mode 3, but any exception here is caught and ignored.
            case 2: {
                try {
                    if (((WorkbenchFragment) this.target).tabIndicator != null && ((WorkbenchFragment) this.target).tabIndicator.getWidth() > 0) {
                        final float translationX2 = (float) n + n2;
                        ((WorkbenchFragment) this.target).tabIndicator.setTranslationX((float) ((WorkbenchFragment) this.target).tabIndicator.getWidth() * translationX2);
                    }
                } catch (Exception ex2) {
                }
                return;
            }
            default: {
                super.onPageScrolled(n, n2, n3);
                return;
            }
        }
    }

    @Override
    public void onPageSelected(final int n) {
        switch (this.mode) {
            // Serves every mode except 0, 1 and 2, and expects a DataStatisticsActivity as target.
            default: {
                final DataStatisticsActivity dataStatisticsActivity = (DataStatisticsActivity) this.target;
                // The index is stored before the styling, so the activity holds the new page even
                // when n has no matching tab.
                dataStatisticsActivity.pageIndex = n;
                // All three tabs first return to the normal style, opaque grey 0xFF666666 with
                // typeface style 0 (normal), before one is highlighted.
                dataStatisticsActivity.tabMicStats.setTextColor(-10066330);
                dataStatisticsActivity.tabMicStats.setTypeface((Typeface) null, 0);
                dataStatisticsActivity.tabGiftReport.setTextColor(-10066330);
                dataStatisticsActivity.tabGiftReport.setTypeface((Typeface) null, 0);
                dataStatisticsActivity.tabIdleList.setTextColor(-10066330);
                dataStatisticsActivity.tabIdleList.setTypeface((Typeface) null, 0);
                // Page 0 highlights mic stats, 1 gift report and 2 idle list; any other index
                // leaves all three unhighlighted.
                if (n != 0) {
                    if (n != 1) {
                        if (n == 2) {
                            // The selected tab gets the darker 0xFF333333 and typeface style 1
                            // (bold).
                            dataStatisticsActivity.tabIdleList.setTextColor(-13421773);
                            dataStatisticsActivity.tabIdleList.setTypeface((Typeface) null, 1);
                        }
                    } else {
                        dataStatisticsActivity.tabGiftReport.setTextColor(-13421773);
                        dataStatisticsActivity.tabGiftReport.setTypeface((Typeface) null, 1);
                    }
                } else {
                    dataStatisticsActivity.tabMicStats.setTextColor(-13421773);
                    dataStatisticsActivity.tabMicStats.setTypeface((Typeface) null, 1);
                }
                return;
            }
            // Tab styling for this target is handled by the fragment itself.
            case 2: {
                ((WorkbenchFragment) this.target).applyTabStyle(n);
                return;
            }
            case 1: {
                try {
                    final Iterator<PageChangeListener2> iterator = ((List<PageChangeListener2>) this.target).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onPageSelected(n);
                    }
                    return;
                } catch (ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            // Selection and scroll-state events both send false to the controller; the page index
            // is not passed on.
            case 0: {
                ((ToggleController) this.target).update(false);
                return;
            }
        }
    }
}
