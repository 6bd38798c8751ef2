/*
 * Forwards touches in a parent's region to a SearchView's text field, and keeps a gesture going
 * while the finger drifts a little outside. A down event inside the touch area sets pressed, and
 * later move, up and cancel events are forwarded only while pressed is set. Before dispatch, each
 * event's position is moved into the field's coordinates.
 */
package app.core;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.SearchView;

/**
 * 搜索视图触摸委托
 * 处理搜索框的触摸事件，扩大可点击区域
 */
public final class SearchViewTouchDelegate extends TouchDelegate {
    public final Rect touchArea;
    public final Rect expandedArea;
    public final Rect visibleArea;
    public final View view;
    public final int touchSlop;
    public boolean pressed;

    public SearchViewTouchDelegate(Rect rect, Rect rect2, SearchView.SearchAutoComplete searchAutoComplete) {
        super(rect, searchAutoComplete);
        touchSlop = ViewConfiguration.get(searchAutoComplete.getContext()).getScaledTouchSlop();
        this.touchArea = new Rect();
        this.expandedArea = new Rect();
        this.visibleArea = new Rect();
        this.touchArea.set(rect);
        this.expandedArea.set(rect);
        // A negative inset grows the rect. With a slop of 8 px, a rect from 0,0 to 100,40 becomes
        // -8,-8 to 108,48.
        this.expandedArea.inset(-this.touchSlop, -this.touchSlop);
        this.visibleArea.set(rect2);
        this.view = searchAutoComplete;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean sendToDelegate;
        var hit = true;
        int x = (int) motionEvent.getX();
        var y = (int) motionEvent.getY();
        var action = motionEvent.getAction();
        // Action codes 0 to 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL.
        if (action == 0) {
            if (touchArea.contains(x, y)) {
                pressed = true;
                sendToDelegate = true;
            } else {
                //它如果不在原来的触摸区域就不会传递给目标了
                sendToDelegate = false;
            }
        } else if (action == 1 || action == 2) {
            // A finger that has left even the slop-expanded area is no longer a hit, so its
            // position is shifted instead of centered.
            if (pressed && !expandedArea.contains(x, y)) {
                hit = false;
            }

            sendToDelegate = pressed;
        } else if (action == 3) {
            sendToDelegate = pressed;
            // A cancel is still passed to the field, and then the gesture ends.
            pressed = false;
        } else {
            hit = false;
            sendToDelegate = false;
        }
        if ((!sendToDelegate)) {
            return false;
        }
        var bounds = visibleArea;
        var target = view;
        // A hit outside visibleArea is sent to the field's center. Otherwise the point is shifted
        // by visibleArea's top-left corner: with left 10 and top 20, a touch at 50,60 arrives at
        // 40,40.
        var centered = (hit) && (!bounds.contains(x, y));
        if (centered) {
            //必须处理这份触摸事件就把它的位置定位到目标的长宽的中间位置
            motionEvent.setLocation(target.getWidth() / 2, target.getHeight() / 2);
        } else {
            //必须处理这份触摸事件就把它的位置定位到relativeTo它作为相对点的坐标
            motionEvent.setLocation((float) (x - bounds.left), (float) (y - bounds.top));
        }
        return target.dispatchTouchEvent(motionEvent);
    }
}
