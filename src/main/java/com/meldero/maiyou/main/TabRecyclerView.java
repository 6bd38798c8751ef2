/*
 * A RecyclerView whose touch interception can be switched off at runtime: clearing the public
 * interceptEnabled flag makes onInterceptTouchEvent return false, so child views keep the gesture,
 * while the superclass still sees each event.
 */
package com.meldero.maiyou.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可动态禁用触摸拦截的 TabRecyclerView。
 */
public class TabRecyclerView extends RecyclerView {
    /** 是否允许拦截触摸事件 */
    public boolean interceptEnabled = true;
    public TabRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        // 父类始终处理手势状态；禁用拦截时结果为 false
        return super.onInterceptTouchEvent(e) & interceptEnabled;
    }
}
