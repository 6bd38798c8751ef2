/*
 * Click handler for a validity-period choice in a bottom sheet. It dismisses the dialog, then
 * either clears the stored day count and shows a fixed label, or opens a number input seeded with
 * the current count. actionType chooses the presenter type: CardEditPresenter for 0 and
 * ActivityHolder for any other value.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

public final class ValidityClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object presenter;
    public final BottomSheetDialog dialog;
    public final int validityType;
    /**
     * One-element holder that is shared with the caller and passed on to the number-input
     * callback; index 0 is set to null in the validityType 0 branch.
     */
    public final Integer[] selectedDays;
    public final LineControllerView contentView;

    public ValidityClickListener(Object presenter, BottomSheetDialog dialog, int validityType, Integer[] selectedDays, LineControllerView contentView, int n) {
        this.actionType = n;
        this.presenter = presenter;
        this.dialog = dialog;
        this.validityType = validityType;
        this.selectedDays = selectedDays;
        this.contentView = contentView;
    }

    @Override
    public final void onClick(View view) {
        int n = this.actionType;
        LineControllerView lineControllerView = this.contentView;
        Integer[] integerArray = this.selectedDays;
        int n2 = this.validityType;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        Object object = this.presenter;
        switch (n) {
            case 0: {
                // The cast throws ClassCastException if the presenter's type does not match
                // actionType.
                CardEditPresenter cardEditPresenter = (CardEditPresenter)object;
                bottomSheetDialog.dismiss();
                if (n2 == 0) {
                    integerArray[0] = null;
                    lineControllerView.setContent("\u65e0\u671f\u9650");
                    cardEditPresenter.applyValidity(lineControllerView);
                } else {
                    // The callback receives the same array and view, so a value chosen later can
                    // be written where this listener reads it; integerArray[0] may be null here.
                    cardEditPresenter.showNumberInput("\u6709\u6548\u671f\u9650", "\u5929", integerArray[0], new OptionSelectCallback(cardEditPresenter, integerArray, lineControllerView, 1));
                }
                break;
            }
            default: {
                ActivityHolder activityHolder = (ActivityHolder)object;
                bottomSheetDialog.dismiss();
                if (n2 == 0) {
                    integerArray[0] = null;
                    lineControllerView.setContent("\u65e0\u671f\u9650");
                    activityHolder.applyValidity(lineControllerView);
                } else {
                    activityHolder.showNumberInput("\u6709\u6548\u671f\u9650", "\u5929", integerArray[0], new CountSetterListener(activityHolder, integerArray, lineControllerView, 1));
                }
            }
        }
    }
}
