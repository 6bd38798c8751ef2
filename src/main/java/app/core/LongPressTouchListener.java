/*
 * Base touch listener that watches a view for a held press or a drag out of its bounds, then lets
 * subclasses open a popup whose list receives the rest of the gesture. While it is not forwarding,
 * onTouch records the pointer, schedules two delayed TouchInterceptTask runnables, and cancels
 * them on up, on cancel, or when the pointer leaves the slop area. Once touchHandled is set,
 * events are re-projected into the popup's DropDownListView. Detaching from the window resets this
 * state.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Pointer id captured on ACTION_DOWN; -1 after detach means that no pointer is tracked.
     */
    public int activePointerId;
    /**
     * True while events are forwarded to the popup; each onTouch call sets it from its result.
     */
    public boolean touchHandled;
    public TouchInterceptTask pendingTap;
    public TouchInterceptTask pendingLongPress;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public final View view;

    /**
     * Scratch buffer reused for screen locations, so no array is allocated per event.
     */
    public final int[] location = new int[2];

    public abstract boolean isPopupShowing();

    public abstract ListPopup getPopupHost();

    public abstract boolean tryShowPopup();

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Clears the forwarding state so that a re-attached view starts from a fresh gesture.
        this.touchHandled = false;
        this.activePointerId = -1;
        TouchInterceptTask touchInterceptTask = this.pendingLongPress;
        if (touchInterceptTask != null) {
            this.view.removeCallbacks(touchInterceptTask);
        }
    }

    public final void cancelPending() {
        TouchInterceptTask touchInterceptTask = this.pendingTap;
        View view = this.view;
        if (touchInterceptTask != null) {
            view.removeCallbacks(touchInterceptTask);
        }
        TouchInterceptTask touchInterceptTask2 = this.pendingLongPress;
        if (touchInterceptTask2 != null) {
            view.removeCallbacks(touchInterceptTask2);
        }
    }

    public LongPressTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        // Registering for attach state changes lets a detach clear the pending long-press work.
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        // Midpoint of the tap and long-press timeouts: a 100 ms tap timeout and a 500 ms
        // long-press timeout give 300 ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        // The previous state is kept for the return value, so the event on which forwarding stops
        // is still consumed.
        boolean wasHandled = this.touchHandled;
        View targetView = this.view;
        if (wasHandled) {
            boolean forwarded = false;
            ListPopup popupHost = getPopupHost();
            if (popupHost != null && popupHost.isShowing()) {
                DropDownListView dropDownListView = (DropDownListView) popupHost.getListView();
                if (dropDownListView != null && dropDownListView.isShown()) {
                    // A history-free copy is moved from this view's coordinates to screen
                    // coordinates and then to the list's coordinates. For example, a touch at (10,
                    // 5) in a view at screen (100, 200), over a list at (90, 250), becomes (20,
                    // -45).
                    MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(event);
                    int[] location = this.location;
                    targetView.getLocationOnScreen(location);
                    forwardedEvent.offsetLocation(location[0], location[1]);
                    dropDownListView.getLocationOnScreen(location);
                    forwardedEvent.offsetLocation(-location[0], -location[1]);
                    boolean forwardTouch = dropDownListView.forwardTouch(forwardedEvent, this.activePointerId);
                    // Recycled right after use because the obtained event comes from the
                    // MotionEvent pool.
                    forwardedEvent.recycle();
                    int actionMasked = event.getActionMasked();
                    // Forwarding continues unless the gesture ended (up or cancel)
                    forwarded = forwardTouch && actionMasked != 1 && actionMasked != 3;
                }
            }
            // When the list no longer takes the event, the forwarding state stays set only if
            // tryShowPopup returns false.
            handled = forwarded || !tryShowPopup();
        } else {
            boolean observed = false;
            if (targetView.isEnabled()) {
                int actionMasked = event.getActionMasked();
                // Masked actions: 0 is down, 1 is up, 2 is move and 3 is cancel.
                if (actionMasked != 0) {
                    if (actionMasked == 1) {
                        cancelPending();
                    } else if (actionMasked == 2) {
                        int pointerIndex = event.findPointerIndex(this.activePointerId);
                        if (pointerIndex >= 0) {
                            float x = event.getX(pointerIndex);
                            float y = event.getY(pointerIndex);
                            float slop = this.touchSlop;
                            float minBound = -slop;
                            // The allowed area grows by touchSlop on every side. With a slop of 8
                            // and a 100-pixel-wide view, x from -8 up to, but not including, 108
                            // still counts as inside.
                            boolean inside = x >= minBound && y >= minBound && x < (targetView.getRight() - targetView.getLeft()) + slop && y < (targetView.getBottom() - targetView.getTop()) + slop;
                            if (!inside) {
                                cancelPending();
                                // Once the pointer has left the area, parents may no longer
                                // intercept, so this listener keeps receiving the gesture.
                                targetView.getParent().requestDisallowInterceptTouchEvent(true);
                                observed = true;
                            }
                        }
                    } else if (actionMasked == 3) {
                        cancelPending();
                    }
                } else {
                    // Index 0 is the pointer that started the gesture.
                    this.activePointerId = event.getPointerId(0);
                    if (this.pendingLongPress == null) {
                        this.pendingLongPress = new TouchInterceptTask(this, 0);
                    }
                    // Each task is created once and reused: pendingLongPress is posted after
                    // tapTimeout, and pendingTap after the longer averaged timeout.
                    targetView.postDelayed(this.pendingLongPress, this.tapTimeout);
                    if (this.pendingTap == null) {
                        this.pendingTap = new TouchInterceptTask(this, 1);
                    }
                    targetView.postDelayed(this.pendingTap, this.longPressTimeout);
                }
            }
            // Forwarding starts only when the drag has left the view and the popup reports that it
            // is showing.
            handled = observed && isPopupShowing();
            if (handled) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // A synthetic ACTION_CANCEL at (0, 0) ends the view's own press handling, so the
                // view does not also react to a gesture that now belongs to the popup.
                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                targetView.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }
        this.touchHandled = handled;
        return handled || wasHandled;
    }
}
