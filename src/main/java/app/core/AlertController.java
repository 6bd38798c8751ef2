/*
 * Holds what an alert dialog is built from: title, message, icon, custom view, list adapter and up
 * to three buttons, plus slots for the views they are later bound to. The constructor reads layout
 * ids, the title flag and the button icon size from the theme's alertDialogStyle. It then requests
 * window feature 1 on the dialog's delegate. setButton pairs each button's text with a Message
 * obtained from DialogMessageHandler, so a click can later be sent through that handler. The
 * static helpers search a view tree for text editors, center a button, toggle scroll indicators
 * and pick a panel from a view or stub.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatDialog;

public final class AlertController {
    public final int buttonIconSize;
    /**
     * Starts at -1, which lies outside any valid list index.
     */
    public int checkedItem = -1;
    public final AppCompatDialog dialog;
    public final boolean showTitle;
    public final int singleChoiceLayoutResId;
    public int iconId = 0;
    public CharSequence title;
    public CharSequence message;
    public View customView;
    public int customViewLayoutResId;
    public Drawable icon;
    public CharSequence positiveButtonText;
    public CharSequence negativeButtonText;
    public CharSequence neutralButtonText;
    public boolean forceInverseBackground = false;
    public ListAdapter listAdapter;
    public final int listItemLayoutResId;
    public final Context context;
    public View customPanel;
    public final DialogMessageHandler dialogHandler;
    public ImageView iconView;
    public ListView listView;
    public Drawable positiveButtonIcon;
    public Message positiveButtonMessage;
    public Button positiveButton;
    public final ClickDispatcher buttonHandler = new ClickDispatcher(this, 0);
    public Drawable negativeButtonIcon;
    public Message negativeButtonMessage;
    public Button negativeButton;
    public Drawable neutralButtonIcon;
    public Message neutralButtonMessage;
    public Button neutralButton;
    public NestedScrollView scrollView;
    public final Window window;
    public final int layoutResId;
    public final int listLayoutResId;
    public TextView titleView;
    public TextView messageView;

    public AlertController(Context context, AppCompatDialog dialogWrapper, Window window) {
        this.context = context;
        this.dialog = dialogWrapper;
        this.window = window;
        this.dialogHandler = new DialogMessageHandler(dialogWrapper);
        // A null AttributeSet means every value comes from the style that the theme's
        // alertDialogStyle attribute points to. Each getter below falls back to its default, 0 or
        // true, when that style lacks the attribute.
        TypedArray styledAttributes = context.obtainStyledAttributes(null, ThemeStyleables.AlertDialog, ThemeAttrs.alertDialogStyle, 0);
        this.layoutResId = styledAttributes.getResourceId(ThemeStyleables.AlertDialog_android_layout, 0);
        styledAttributes.getResourceId(ThemeStyleables.AlertDialog_buttonPanelSideLayout, 0);
        this.listLayoutResId = styledAttributes.getResourceId(ThemeStyleables.AlertDialog_listLayout, 0);
        styledAttributes.getResourceId(ThemeStyleables.AlertDialog_multiChoiceItemLayout, 0);
        this.singleChoiceLayoutResId = styledAttributes.getResourceId(ThemeStyleables.AlertDialog_singleChoiceItemLayout, 0);
        this.listItemLayoutResId = styledAttributes.getResourceId(ThemeStyleables.AlertDialog_listItemLayout, 0);
        this.showTitle = styledAttributes.getBoolean(ThemeStyleables.AlertDialog_showTitle, true);
        this.buttonIconSize = styledAttributes.getDimensionPixelSize(ThemeStyleables.AlertDialog_buttonIconDimen, 0);
        // Recycling hands the TypedArray back to the system, so it must come after the last read.
        styledAttributes.recycle();
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features have to be requested before
        // content is installed, so this runs at construction.
        dialogWrapper.getDelegate().requestWindowFeature(1);
    }

    // Searches the view and its descendants for a view that accepts text input
    public static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        // Children are checked from last to first and the recursion goes depth first, returning at
        // the first editor found. An empty group returns false.
        while (childCount > 0) {
            childCount--;
            if (containsTextEditor(group.getChildAt(childCount))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gravity 1 is Gravity.CENTER_HORIZONTAL, and weight 0.5 gives the button a share of the row's
     * spare width. The cast needs LinearLayout.LayoutParams; other params throw
     * ClassCastException.
     */
    public static void centerButton(Button button) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutParams.gravity = 1;
        layoutParams.weight = 0.5f;
        button.setLayoutParams(layoutParams);
    }

    // Shows each indicator only while the content can still scroll in its direction
    public static void updateScrollIndicators(View view, View topIndicator, View bottomIndicator) {
        // INVISIBLE keeps the indicator's space, so the layout does not shift as scrolling
        // changes. Direction -1 tests for more content above and 1 for more below.
        if (topIndicator != null) {
            topIndicator.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottomIndicator != null) {
            bottomIndicator.setVisibility(!view.canScrollVertically(1) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Prefers view over view2, inflates whichever is chosen if it is a ViewStub, and returns the
     * resulting group. When view is chosen, view2 is first removed from its parent so the two
     * never sit in the layout together. If both are null, null is returned.
     */
    public static ViewGroup resolvePanel(View view, View view2) {
        if (view == null) {
            return (ViewGroup) (!(view2 instanceof ViewStub) ? view2 : ((ViewStub) view2).inflate());
        }
        if (view2 != null) {
            ViewParent parent = view2.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view2);
            }
        }
        return (ViewGroup) (!(view instanceof ViewStub) ? view : ((ViewStub) view).inflate());
    }

    public final void setButton(int whichButton, CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        Message message;
        if (onClickListener != null) {
            // The message carries the button id and the listener, and it is built only when a
            // listener exists. A null listener leaves the button with no message.
            message = this.dialogHandler.obtainMessage(whichButton, onClickListener);
        } else {
            message = null;
        }
        // The values -3, -2 and -1 are DialogInterface.BUTTON_NEUTRAL, BUTTON_NEGATIVE and
        // BUTTON_POSITIVE. Each branch also clears that button's icon, so an icon has to be set
        // after this call. Any other id throws IllegalArgumentException before anything is stored.
        if (whichButton == -3) {
            this.neutralButtonText = charSequence;
            this.neutralButtonMessage = message;
            this.neutralButtonIcon = null;
        } else if (whichButton == -2) {
            this.negativeButtonText = charSequence;
            this.negativeButtonMessage = message;
            this.negativeButtonIcon = null;
        } else if (whichButton == -1) {
            this.positiveButtonText = charSequence;
            this.positiveButtonMessage = message;
            this.positiveButtonIcon = null;
        } else {
            throw new IllegalArgumentException("Button does not exist");
        }
    }
}
