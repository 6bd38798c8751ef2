package com.tencent.qcloud.tuikit.timcommon.component.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose first child is the content and whose second child, laid out past its right edge,
 * is a menu that a swipe to the left reveals. While the menu is open a click on the content
 * closes it; otherwise clicks go to this layout's own listeners.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private int downScroll;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.setOnClickListener(v -> b(this, v));
            content.setOnLongClickListener(v -> c(this, v));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenu();
        if (menu != null) {
            int width = right - left;
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop && getMenuWidth() > 0) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int scroll = (int) (downScroll + downX - event.getX());
                scrollTo(Math.max(0, Math.min(getMenuWidth(), scroll)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    open = getScrollX() > getMenuWidth() / 2;
                    scrollTo(open ? getMenuWidth() : 0, 0);
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void close() {
        open = false;
        scrollTo(0, 0);
    }

    /** The content's click: closes an open menu, else is this layout's click. */
    public static void b(SwipeLayout layout, View view) {
        if (layout.open) {
            layout.close();
        } else {
            layout.performClick();
        }
    }

    /** The content's long click: closes an open menu, else is this layout's long click. */
    public static boolean c(SwipeLayout layout, View view) {
        if (layout.open) {
            layout.close();
            return true;
        }
        return layout.performLongClick();
    }
}
