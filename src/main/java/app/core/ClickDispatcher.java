/*
 * Routes a view click to one of several widget actions, chosen by kind, acting on the target
 * object stored with it. Kind 0 sends an alert dialog's button message and then the dialog's own
 * handler message. Kind 2 collapses a toolbar and kind 3 cancels a bottom sheet on an outside
 * touch. Kind 4 flips a date picker, and kinds 5 and 6 run navigation menu items. Kind 7 clears a
 * text field and kind 8 toggles a dropdown. Every other kind, including 1, shows or hides a
 * password.
 */
package app.core;

import android.content.res.TypedArray;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.textfield.TextInputLayout;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Kind decides both the branch taken and the class target is cast to. A kind paired with the
     * wrong target type fails with a ClassCastException only when the view is clicked.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AlertController alertController = (AlertController) target;
                Message msg;
                // Each button's stored message is copied with Message.obtain before sending, so
                // the stored template can be sent again on later clicks. A tapped button with no
                // message sends nothing.
                if (view == alertController.positiveButton
                        && (msg = alertController.positiveButtonMessage) != null) {
                    msg = Message.obtain(msg);
                } else if (view == alertController.negativeButton
                        && (msg = alertController.negativeButtonMessage) != null) {
                    msg = Message.obtain(msg);
                } else if (view != alertController.neutralButton
                        || (msg = alertController.neutralButtonMessage) == null) {
                    msg = null;
                } else {
                    msg = Message.obtain(msg);
                }
                if (msg != null) {
                    msg.sendToTarget();
                }
                // This runs after any button branch, so the dialog handler gets message 1 with the
                // dialog on every click, even when no button message was sent.
                alertController.dialogHandler.obtainMessage(1, alertController.dialog)
                        .sendToTarget();
                break;
            case 2:
                // Collapses the toolbar's expanded action view, if there is one.
                ((Toolbar) target).collapseActionView();
                break;
            case 3:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                // An outside touch only cancels a sheet that is cancelable and currently showing.
                if (bottomSheetDialog.cancelable && bottomSheetDialog.isShowing()) {
                    // The windowCloseOnTouchOutside theme value is read once and cached behind
                    // cancelableChecked; it defaults to true when the theme leaves it unset.
                    if (!bottomSheetDialog.cancelableChecked) {
                        TypedArray a =
                                bottomSheetDialog
                                        .getContext()
                                        .obtainStyledAttributes(
                                                new int[]{android.R.attr.windowCloseOnTouchOutside});
                        bottomSheetDialog.cancelOnTouchOutside = a.getBoolean(0, true);
                        a.recycle();
                        bottomSheetDialog.cancelableChecked = true;
                    }
                    if (bottomSheetDialog.cancelOnTouchOutside) {
                        bottomSheetDialog.cancel();
                    }
                }
                break;
            case 4:
                MaterialCalendar materialCalendar = (MaterialCalendar) target;
                // Switches the calendar between the day grid and the year list.
                HiddenCalls.call(MaterialCalendar.class, materialCalendar, "toggleVisibleSelector", new Class[0]);
                break;
            case 5:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationMenuPresenter menuPresenter = (NavigationMenuPresenter) target;
                NavigationMenuAdapter adapter = menuPresenter.adapter;
                // updating is raised before performItemAction and lowered afterwards whatever the
                // outcome; each step checks the adapter for null on its own.
                if (adapter != null) adapter.updating = true;
                MenuItemImpl itemData = navigationMenuItemView.getItemData();
                boolean handled = menuPresenter.menu.performItemAction(itemData, menuPresenter, 0);
                // handled stays true only when the action ran and the item is checkable. Otherwise
                // it becomes false and the menu view is not refreshed.
                if (itemData != null && itemData.isCheckable() && handled) {
                    NavigationMenuAdapter adapter1 = menuPresenter.adapter;
                    adapter1.setCheckedItem(itemData);
                } else {
                    handled = false;
                }
                NavigationMenuAdapter adapter2 = menuPresenter.adapter;
                if (adapter2 != null) {
                    adapter2.updating = false;
                }
                if (handled) {
                    menuPresenter.updateMenuView(false);
                }
                break;
            case 6:
                NavigationBarItemView itemView = (NavigationBarItemView) view;
                MenuItemImpl itemData2 = itemView.getItemData();
                NavigationBarMenuView menuView = (NavigationBarMenuView) target;
                // The item is marked checked only when performItemAction returns false.
                if (!menuView.t.performItemAction(itemData2, menuView.s, 0)) {
                    itemData2.setChecked(true);
                }
                break;
            case 7:
                AnimatedOwner animatedOwner = (AnimatedOwner) target;
                // Clears the field's Editable when there is one, then reapplies the end icon tint
                // in either case.
                Editable text = animatedOwner.textInputLayout.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                TextInputLayout inputLayout = animatedOwner.textInputLayout;
                HiddenCalls.call(TextInputLayout.class, inputLayout, "applyEndIconTint", new Class[0]);
                break;
            case 8:
                DropdownController dropdownController = (DropdownController) target;
                // Passes the layout's edit text, cast to AutoCompleteTextView, so the dropdown
                // opens or closes.
                DropdownController.showHideDropdown(dropdownController, (AutoCompleteTextView) dropdownController.textInputLayout.getEditText());
                break;
            default:
                // Reached by kind 1 and by any kind above 8.
                PasswordToggle passwordToggle = (PasswordToggle) target;
                EditText editText = passwordToggle.textInputLayout.getEditText();
                if (editText != null) {
                    // The cursor offset is saved before the transformation method is swapped and
                    // restored afterwards, so the cursor stays at the same offset. A negative
                    // offset means no selection and is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // A hidden password is revealed by removing the transformation; a visible one
                    // is masked again with the shared PasswordTransformationMethod.
                    if (PasswordToggle.isPasswordHidden(passwordToggle)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    TextInputLayout inputLayout2 = passwordToggle.textInputLayout;
                    HiddenCalls.call(TextInputLayout.class, inputLayout2, "applyEndIconTint", new Class[0]);
                }
        }
    }
}
