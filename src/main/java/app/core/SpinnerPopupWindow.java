/*
 * Drop-down list popup for an AppCompatSpinner: it is anchored to the spinner, it is modal, and
 * its item clicks go through ClickOrSelectAction. show() first calls updateLayout, which puts the
 * popup background's padding into the spinner's private mTempRect and derives the content width
 * and horizontal offset from it. It then shows the list, and selects and checks the spinner's
 * current position. On a first show it also registers a global layout listener on the spinner and
 * hands that listener to the dismiss listener. Content measurement goes through HiddenCalls, which
 * invokes the spinner's compatMeasureContentWidth.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import java.lang.reflect.Field;

public final class SpinnerPopupWindow extends ListPopupWindow implements DropDownPopup {

    /**
     * Kept so that updateLayout can measure the content width of this same adapter.
     */
    public ListAdapter adapter;
    public CharSequence promptText;
    /**
     * Stored here and applied only when updateLayout computes the horizontal offset.
     */
    public int dropDownHorizontalOffset;
    public final AppCompatSpinner spinner;
    public final Rect paddingRect = new Rect();

    public SpinnerPopupWindow(
            AppCompatSpinner spinner, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.spinner = spinner;
        setAnchorView(spinner);
        setModal(true);
        setOnItemClickListener(new ClickOrSelectAction(this, 1, spinner));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public void setPromptText(CharSequence hintText) {
        this.promptText = hintText;
    }

    @Override
    public CharSequence getPromptText() {
        return promptText;
    }

    public void updateLayout() {
        Drawable background = getBackground();
        int horizontalOffset;
        if (background != null) {
            // The background padding is written into the spinner's shared rect, and the offset
            // pulls the popup outward by that padding: left padding 8 gives -8 in LTR.
            background.getPadding(tempRect());
            horizontalOffset = androidx.appcompat.widget.ViewUtils.isLayoutRtl(spinner)
                    ? tempRect().right
                    : -tempRect().left;
        } else {
            // With no background the padding is zeroed, so the width cap below uses the full
            // screen width.
            Rect paddingRect = tempRect();
            horizontalOffset = 0;
            paddingRect.right = 0;
            paddingRect.left = 0;
        }

        int spinnerPaddingLeft = spinner.getPaddingLeft();
        int spinnerPaddingRight = spinner.getPaddingRight();
        int spinnerWidth = spinner.getWidth();

        if (spinner.getDropDownWidth() == WRAP_CONTENT) {
            // The content width is capped at the screen width minus the background padding, but is
            // never narrower than the spinner's inner width. Example: screen 1080 with padding 8+8
            // and content 1200 gives 1064; spinner 300 with padding 16+16 has inner width 268, so
            // the result stays 1064.
            int contentWidth =
                    (Integer) HiddenCalls.call(AppCompatSpinner.class, spinner, "compatMeasureContentWidth",
                            new Class<?>[]{SpinnerAdapter.class, Drawable.class}, adapter, getBackground());
            int screenWidth =
                    spinner.getContext().getResources().getDisplayMetrics().widthPixels;

            Rect tempRect = tempRect();
            int maxWidth = screenWidth - tempRect.left - tempRect.right;
            if (contentWidth > maxWidth) {
                contentWidth = maxWidth;
            }
            setContentWidth(Math.max(contentWidth, spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight));
        } else if (spinner.getDropDownWidth() == MATCH_PARENT) {
            // MATCH_PARENT fills the spinner's width minus its padding.
            setContentWidth(spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight);
        } else {
            // Any other value is taken as an explicit width in pixels.
            setContentWidth(spinner.getDropDownWidth());
        }

        if (androidx.appcompat.widget.ViewUtils.isLayoutRtl(spinner)) {
            // In RTL the popup's right edge is aligned: spinner 300, padding right 16, popup width
            // 200, offset 0 and background padding 8 give 300-16-200-0+8 = 92.
            setHorizontalOffset(
                    spinnerWidth - spinnerPaddingRight - getWidth() - dropDownHorizontalOffset + horizontalOffset);
        } else {
            setHorizontalOffset(spinnerPaddingLeft + dropDownHorizontalOffset + horizontalOffset);
        }
    }

    /** The spinner's padding rect, which the library keeps package-private. */
    private Rect tempRect() {
        // The field is looked up on every call, and a failed lookup becomes an
        // IllegalStateException instead of returning some other rect.
        try {
            Field field = AppCompatSpinner.class.getDeclaredField("mTempRect");
            field.setAccessible(true);
            return (Rect) field.get(spinner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setDropDownHorizontalOffset(int offset) {
        dropDownHorizontalOffset = offset;
    }

    @Override
    public void show(int textDirection, int textAlignment) {
        // Read before show() so that the layout listener below is registered only when the popup
        // was not already open.
        boolean wasShowing = isShowing();

        updateLayout();

        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);

        // ListPopupWindow creates its list view when shown, so the list setup below has to come
        // after this call.
        show();
        ListView choiceList = getListView();
        choiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        choiceList.setTextDirection(textDirection);
        choiceList.setTextAlignment(textAlignment);

        int position = spinner.getSelectedItemPosition();
        DropDownListView listView = (DropDownListView) getListView();
        // Mirrors the spinner's selection in the list, scrolling to the item and checking it when
        // a choice mode is set.
        if (isShowing() && listView != null) {
            listView.setListSelectionHidden(false);

            // Set the selected index
            listView.setSelection(position);
            if (listView.getChoiceMode() != ListView.CHOICE_MODE_NONE) {
                listView.setItemChecked(position, true);
            }
        }

        // Re-showing an open popup only refreshes layout and selection.
        if (wasShowing) {
            return;
        }
        final ViewTreeObserver vto = spinner.getViewTreeObserver();
        if (vto != null) {
            // The listener is also passed to DismissListener, so the dismissal path has the same
            // listener instance.
            final PopupLayoutListener layoutListener = new PopupLayoutListener(this, 4);
            vto.addOnGlobalLayoutListener(layoutListener);
            setOnDismissListener(new DismissListener(this, layoutListener));
        }
    }
}
