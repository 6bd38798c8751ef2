/*
 * Date text watcher for one end of a range input. Each parsed or cleared date is written into the
 * selector's proposed start or end field through HiddenCalls.set. RangeTextProposal.update then
 * re-evaluates the selector against both layouts and the listener.
 */
package app.core;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

/**
 * Each instance edits one end of the range: kind 0 owns the selector's proposed start, any other its end.
 */
public final class RangeSelectionCallback extends DateTextWatcher {
    public final int kind;
    public final RangeDateSelector selector;
    public final TextInputLayout startLayout;
    public final TextInputLayout endLayout;
    public final SelectionChangedListener callbackTarget;

    /**
     * str, the format, the first layout and the constraints go to the superclass. The next two
     * layouts are the start and end fields given to RangeTextProposal.update, and kind comes last.
     */
    public RangeSelectionCallback(RangeDateSelector rangeDateSelector, String str, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, SelectionChangedListener callbackAction, int kind) {
        super(str, simpleDateFormat, textInputLayout, calendarConstraints);
        this.kind = kind;
        this.selector = rangeDateSelector;
        this.startLayout = textInputLayout2;
        this.endLayout = textInputLayout3;
        this.callbackTarget = callbackAction;
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 0:
                // HiddenCalls.set receives the owning class, the selector, the field name and the
                // value.
                HiddenCalls.set(RangeDateSelector.class, this.selector, "proposedTextStart", null);
                // Update runs after every change, so both proposed ends are considered together
                // each time.
                RangeTextProposal.update(this.selector, this.startLayout, this.endLayout, this.callbackTarget);
                return;
            default:
                HiddenCalls.set(RangeDateSelector.class, this.selector, "proposedTextEnd", null);
                RangeTextProposal.update(this.selector, this.startLayout, this.endLayout, this.callbackTarget);
                return;
        }
    }

    @Override
    public final void c(Long l) {
        switch (this.kind) {
            case 0:
                HiddenCalls.set(RangeDateSelector.class, this.selector, "proposedTextStart", l);
                RangeTextProposal.update(this.selector, this.startLayout, this.endLayout, this.callbackTarget);
                return;
            default:
                HiddenCalls.set(RangeDateSelector.class, this.selector, "proposedTextEnd", l);
                RangeTextProposal.update(this.selector, this.startLayout, this.endLayout, this.callbackTarget);
                return;
        }
    }
}
