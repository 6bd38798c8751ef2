package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

/**
 * A settings row: a label, a content text, and at its end an arrow (a row that opens something)
 * or a switch. A masked row takes no touches.
 */
public class LineControllerView extends LinearLayout {
    private final TextView nameView;
    private final TextView contentView;
    private final ImageView navArrow;
    private CompoundButton switchView;
    private boolean masked;

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.core_line_controller_height));
        LayoutInflater.from(context).inflate(R.layout.timcommon_line_controller_view, this, true);
        nameView = findViewById(R.id.name);
        contentView = findViewById(R.id.content);
        navArrow = findViewById(R.id.rightArrow);
        switchView = findViewById(R.id.btnSwitch);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView);
            setName(array.getString(R.styleable.LineControllerView_name));
            setContent(array.getString(R.styleable.LineControllerView_subject));
            setCanNav(array.getBoolean(R.styleable.LineControllerView_canNav, false));
            if (array.getBoolean(R.styleable.LineControllerView_isSwitch, false)) {
                showSwitch();
            }
            array.recycle();
        }
    }

    /** A switch that a layout puts in the row stands in for the row's own switch. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View last = getChildAt(getChildCount() - 1);
        if (last instanceof CompoundButton && last != switchView) {
            switchView = (CompoundButton) last;
        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    /** Shows or hides the arrow of a row that opens something. */
    public void setCanNav(boolean canNav) {
        navArrow.setVisibility(canNav ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        showSwitch();
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        showSwitch();
        switchView.setOnCheckedChangeListener(listener);
    }

    /** A masked row ignores every touch, its switch included. */
    public void setMask(boolean mask) {
        masked = mask;
    }

    private void showSwitch() {
        switchView.setVisibility(VISIBLE);
        navArrow.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return masked || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return masked || super.onTouchEvent(event);
    }
}
