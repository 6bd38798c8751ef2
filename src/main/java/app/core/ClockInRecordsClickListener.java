/*
 * Handles clicks on the clock-in records screen, choosing the behaviour from the action code given
 * at construction. 0 closes the activity, 1 and 2 step the selected day back or forward within
 * minDate and maxDate, and 3, 4 and any other code open the time picker.
 */
package app.core;

import android.view.View;

import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.Calendar;

public final class ClockInRecordsClickListener implements View.OnClickListener {
	public final int action;
	public final ClockInRecordsActivity activity;
	
	public ClockInRecordsClickListener(ClockInRecordsActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				int defaultValue = ClockInRecordsActivity.DEFAULT_VALUE;
				activity.finish();
					return;
			}
			case 1:
				// The step is tried on a clone first, so selectedDate changes only when the new
				// day is allowed.
				Calendar previousDate = (Calendar) activity.selectedDate.clone();
				previousDate.add(Calendar.DAY_OF_MONTH, -1);
				// A day before minDate is refused with a toast saying the earliest viewable date
				// is reached, and the date stays as it was.
				if (previousDate.before(activity.minDate)) {
					ToastUtil.toastShortMessage("已到达最早可查看日期");
				} else {
					activity.selectedDate.add(Calendar.DAY_OF_MONTH, -1);
					// The label and navigation state are updated before the refresh is scheduled,
					// so the refresh sees the new day.
					activity.updateDateText();
					activity.updateDateNavigation();
					activity.scheduleRefresh();
				}
					return;
			case 2:
				Calendar nextDate = (Calendar) activity.selectedDate.clone();
				nextDate.add(Calendar.DAY_OF_MONTH, 1);
				// A day after maxDate is refused with a toast saying future dates can't be viewed.
				if (nextDate.after(activity.maxDate)) {
					ToastUtil.toastShortMessage("不能查看未来日期");
				} else {
					activity.selectedDate.add(Calendar.DAY_OF_MONTH, 1);
					activity.updateDateText();
					activity.updateDateNavigation();
					activity.scheduleRefresh();
				}
					return;
			case 3: {
				int defaultValue = ClockInRecordsActivity.DEFAULT_VALUE;
				activity.showTimePicker();
					return;
			}
			case 4: {
				int defaultValue = ClockInRecordsActivity.DEFAULT_VALUE;
				activity.showTimePicker();
					return;
			}
			default: {
				int defaultValue = ClockInRecordsActivity.DEFAULT_VALUE;
				activity.showTimePicker();
					return;
			}
		}
	}
}
