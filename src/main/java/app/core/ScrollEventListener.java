/*
 * Callbacks for a scroll session: direction changes, a new highest vertical scroll percentage, and
 * the session's end, each carrying a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface ScrollEventListener {

    void onVerticalScrollEvent(boolean isScrollingTowardsTop, Bundle screenshotBundle);

    void onGreatestScrollPercentageIncreased(int percentScrolledVertical, Bundle screenshotBundle);

    void onSessionEnded(boolean onEndReached, Bundle screenshotBundle);
}
