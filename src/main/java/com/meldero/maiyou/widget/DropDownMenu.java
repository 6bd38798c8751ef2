/*
 * Builds a single-line selection field from a RelativeLayout holding an ellipsized TextView and a
 * right-aligned arrow icon, both styled from XML attributes. The shown text starts as the
 * placeholder and changes only through setSelectedPosition. That method reads the label from the
 * adapter's item view, so setAdapter must be called first. Clicks on the whole view go to a
 * ClickHandler built with this view and the context.
 */
package com.meldero.maiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.ClickHandler;
import app.core.DrawableResources;
import app.core.ItemSelectedListener;
import app.core.StyleableAttrs;
import app.core.ViewIds;

public class DropDownMenu extends RelativeLayout {
    public static final
    int INVALID_POSITION = 0;

    public BaseAdapter adapter;
    public ItemSelectedListener itemSelectedListener;
    public String placeholder = "请选择";
    public int popupWidth = 150;

    public RelativeLayout menuContainer;
    public TextView selectedTextView;
    public ImageView arrowView;
    public PopupWindow popupWindow;
    /**
     * -1 means nothing is selected. It stays -1 until setSelectedPosition receives an in-range
     * index.
     */
    public int selectedPosition = -1;

    public int maxVisibleItems = 4;


    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates. At density 1.5, dpToPx(5)
     * gives 7.5, which becomes 7.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(1,
                dp,
                this.getResources().getDisplayMetrics());
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(
                attrs,  StyleableAttrs.DropDownMenu);


        // 从 XML 获取自定义属性
        int textColor = ta.getColor(StyleableAttrs.DropDownMenu_textColor, 0xff333333);
        // The size is resolved to pixels here and applied later with COMPLEX_UNIT_PX. The 14sp
        // default therefore reflects the user's font scale as it stands at construction time.
        int menuTextSize = ta.getDimensionPixelSize( StyleableAttrs.DropDownMenu_menuTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        int menuIcon = ta.getResourceId(StyleableAttrs.DropDownMenu_menuIcon, DrawableResources.ic_dropdown);
        // getString returns null when the attribute is not set, so the next line restores the
        // default text.
        placeholder = ta.getString(StyleableAttrs.DropDownMenu_placeholder);
        if (placeholder == null) placeholder = "请选择";
        int gravity =
                ta.getInt( StyleableAttrs.DropDownMenu_textGravity, Gravity.CENTER);
        // dpToPx(popupWidth) reads the field's initial 150 before this line overwrites it, so the
        // default becomes 150dp in pixels.
        popupWidth = ta.getDimensionPixelSize(StyleableAttrs.DropDownMenu_popupWidth, dpToPx(popupWidth));
        maxVisibleItems = ta.getInt(StyleableAttrs.DropDownMenu_showMenuItemCount, 4);

        ta.recycle();

        this.setPadding(dpToPx(10), 0, dpToPx(10), 0);

        selectedTextView = new TextView(getContext());
        selectedTextView.setSingleLine();
        selectedTextView.setEllipsize(TextUtils.TruncateAt.END);
        selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        selectedTextView.setTextColor(textColor);
        selectedTextView.setText(placeholder);
        selectedTextView.setGravity(gravity);
        selectedTextView.setPadding(0, dpToPx(8f), dpToPx(5f), dpToPx(8f));

        LayoutParams tvParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        tvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        selectedTextView.setLayoutParams(tvParams);
        // The text goes in at index 0 and the arrow at index 1, so the arrow is drawn on top of
        // the full-size text area.
        addView(selectedTextView, 0);

        arrowView = new ImageView(getContext());
        arrowView.setImageDrawable(getResources().getDrawable(menuIcon));
        LayoutParams arrowParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowView.setLayoutParams(arrowParams);
        addView(arrowView, 1);

        setOnClickListener(new ClickHandler(this, 4, context));
    }


    /**
     * Out-of-range positions and a missing adapter are ignored, leaving both the selection and the
     * text unchanged. getView is called with no convertView or parent, so a fresh item view is
     * built each time. Its TextView with id ViewIds.content supplies the label; if no such view
     * exists, only the index changes.
     */
    public void setSelectedPosition(int position ) {
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            this.selectedPosition = position;
            View item = adapter.getView(position,null,null);
            TextView textView = (TextView) item.findViewById(ViewIds.content);
            if (textView != null) {
                String selectedText = textView.getText().toString();
                selectedTextView.setText(selectedText);
            }
        }
    }

    public int getSelectPosition() {
        return selectedPosition;
    }

    /**
     * Returns the displayed text, which is the placeholder until a valid selection is made.
     */
    public String getSelectedText()
    {
        return selectedTextView.getText().toString();
    }
    public void setAdapter(
             BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(
            ItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }



}
