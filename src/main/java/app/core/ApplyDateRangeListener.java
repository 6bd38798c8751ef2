package app.core;

import android.app.Dialog;
import android.view.View;

import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;

import java.util.Calendar;

/**
 * Confirm button of the statistics date and hour picker: takes the hours and dates chosen in the
 * dialog (each held at index 0 of its array) as a custom range, reloads the statistics and closes
 * the dialog.
 */
public final class ApplyDateRangeListener implements View.OnClickListener {
    public final DataStatisticsActivity activity;
    public final int[] startHours;
    public final int[] endHours;
    public final Calendar[] startDates;
    public final Calendar[] endDates;
    public final Dialog dialog;

    public ApplyDateRangeListener(DataStatisticsActivity activity, int[] startHours, int[] endHours, Calendar[] startDates, Calendar[] endDates, Dialog dialog) {
        this.activity = activity;
        this.startHours = startHours;
        this.endHours = endHours;
        this.startDates = startDates;
        this.endDates = endDates;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.startHour = startHours[0];
        activity.endHour = endHours[0];
        activity.startDate = startDates[0];
        activity.endDate = endDates[0];
        // The last quick-range button is the custom range.
        activity.selectedQuickRange = 6;
        activity.updateDateLabel();
        activity.updateHourLabel();
        activity.updateQuickSelection();
        activity.applyDatesToLoaders();
        activity.refreshLoaders();
        dialog.dismiss();
    }
}
