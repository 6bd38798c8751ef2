package com.tencent.qcloud.tuikit.timcommon.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

/** The kit's title bar; its left group closes the screen until another listener is set. */
public class TitleBarLayout extends RelativeLayout implements ITitleBarLayout {
    private final LinearLayout leftGroup;
    private final LinearLayout rightGroup;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final ImageView searchIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.timcommon_title_bar_layout, this, true);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.core_title_bar_height));
        leftGroup = findViewById(R.id.page_title_left_group);
        rightGroup = findViewById(R.id.page_title_right_group);
        leftTitle = findViewById(R.id.page_title_left_text);
        middleTitle = findViewById(R.id.page_title);
        rightTitle = findViewById(R.id.page_title_right_text);
        leftIcon = findViewById(R.id.page_title_left_icon);
        rightIcon = findViewById(R.id.page_title_right_icon);
        searchIcon = findViewById(R.id.page_title_search_icon);
        leftGroup.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /** Where its height is left to it, the bar takes the standard title bar height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    getResources().getDimensionPixelSize(R.dimen.core_title_bar_height), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setTitle(String title, Position position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                rightTitle.setText(title);
                break;
            default:
                middleTitle.setText(title);
                break;
        }
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
    }

    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public ImageView getSearchIcon() {
        return searchIcon;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }
}
