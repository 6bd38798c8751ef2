package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list of a drop-down popup. It can take touch events forwarded from the view that opened
 * it, so a drag from the anchor selects and a lift clicks the item under the finger.
 */
public class DropDownListView extends ListView {
    public final boolean hijackFocus;
    public boolean listSelectionHidden;
    public Runnable pendingHoverCheck;

    public DropDownListView(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public boolean isInTouchMode() {
        return (hijackFocus && listSelectionHidden) || super.isInTouchMode();
    }

    @Override
    public void drawableStateChanged() {
        // A hover check still pending will refresh the state itself.
        if (pendingHoverCheck == null) {
            super.drawableStateChanged();
        }
    }

    /**
     * Handles an event forwarded from another view, with coordinates already in this list's
     * space; true while the gesture is still being followed.
     */
    public boolean forwardTouch(MotionEvent event, int activePointerId) {
        boolean handled = true;
        boolean clearPressed = false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                handled = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    handled = false;
                    break;
                }
                int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
                if (position == INVALID_POSITION) {
                    clearPressed = true;
                    break;
                }
                View child = getChildAt(position - getFirstVisiblePosition());
                setListSelectionHidden(false);
                setPressed(true);
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setPressed(getChildAt(i) == child);
                }
                setSelection(position);
                if (action == MotionEvent.ACTION_UP) {
                    performItemClick(child, position, getItemIdAtPosition(position));
                }
                break;
            }
            default:
                break;
        }
        if (!handled || clearPressed) {
            setPressed(false);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setPressed(false);
            }
        }
        return handled;
    }
}
