/*
 * Requests a group's microphone statistics and supports the dialog that shows them. Callers set
 * startCalendar and endCalendar, and optionally targetAccounts and the hour window, before calling
 * requestMicStats. That method posts a JSON body to the workbench statistics endpoint and hands
 * the reply to a ResponseCallback. buildStatsList turns statsData into display rows, and
 * formatHourSlot, addWatermark and bindClickListener support the dialog.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class GroupMicStatsHelper {
	public final String groupId;
	public final Context context;
	
	public GroupMicStatsHelper(Context context, String groupId) {
		this.context = context;
		this.groupId = groupId;
	}
	/**
	 * When null or empty, targetTxAccounts is left out of the request.
	 */
	public List targetAccounts;
	/**
	 * Sent as filteredStartHour and filteredEndHour. The defaults 0 and 24 cover the whole day.
	 */
	public int startHour = 0;
	public int endHour = 24;
	public MicStatsAdapter statsData;
	
	public Calendar startCalendar;
	public Calendar endCalendar;
	
	
	/**
	 * Keeps only the date and hour, with both formats in GMT+8 so the hour doesn't shift. An input
	 * at 14:30:00 becomes its date, a space, 14 and the 点档 suffix. Unparseable input returns the
	 * original string.
	 */
	public static String formatHourSlot(GroupMicStatsHelper helper, String str) {
		try {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());
			
			TimeZone tz = TimeZone.getTimeZone("GMT+8");
			df.setTimeZone(tz);
			df2.setTimeZone(tz);
			
			Date date = df.parse(str);
			if (date != null) {
				return df2.format(date) + "点档";
			}
		} catch (Exception e) {
		}
		return str;
	}
	
	public final void bindClickListener(View dialogView, int detailViewId, int iconViewId, int position, MicStatsAdapter micStatsAdapter) {
		final View detailView = dialogView.findViewById(detailViewId);
		final ImageView iconView = (ImageView) dialogView.findViewById(iconViewId);
		
		// The listener is attached only when both views are found. The icon view is only checked
		// here and is not passed on.
		if (detailView != null && iconView != null) {
			detailView.setOnClickListener(new ConversationClickListener(this, micStatsAdapter, position, dialogView, 2));
		}
	}
	
	public static void addWatermark(GroupMicStatsHelper helper, BottomSheetDialog dialog, String name, String phone, String date) {
		// Needs a showing dialog that has a window, so call this after show, or nothing is added.
		if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
			return;
		}
		ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();
		if (decorView == null) {
			return;
		}

		WatermarkView watermarkView = new WatermarkView(helper.context);
		watermarkView.setWatermarkInfo(name, phone, date);

		// Added as the decor view's last child, the full-size watermark draws over the dialog
		// content.
		decorView.addView(watermarkView, new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT));
	}
	
	public final void requestMicStats(MicStatsAdapter micStatsAdapter) {
		SimpleDateFormat originSdf = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.US);
		// Times are sent in GMT+8, with a literal T separator and milliseconds.
		originSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
	
		// Both calendars must be set before this call. Cloning leaves the fields untouched while
		// the range is widened to whole days, from the start day's first millisecond to the end
		// day's last.
		Calendar c1 = (Calendar) this.startCalendar.clone();
		c1.set(Calendar.HOUR_OF_DAY, 0);
		c1.set(Calendar.MINUTE, 0);
		c1.set(Calendar.SECOND, 0);
		c1.set(Calendar.MILLISECOND, 0);
	
		Calendar c2 = (Calendar) this.endCalendar.clone();
		c2.set(Calendar.HOUR_OF_DAY, 23);
		c2.set(Calendar.MINUTE, 59);
		c2.set(Calendar.SECOND, 59);
		c2.set(Calendar.MILLISECOND, 999);
	
		String startTime = originSdf.format(c1.getTime());
		String endTime   = originSdf.format(c2.getTime());
	
		WorkbenchApi api = AppContainer.get(this.context).workbenchApi;
		List accounts = this.targetAccounts;
		// These are boxed from int fields, so they are never null and both hour bounds are always
		// sent.
		Integer filteredStartHour = this.startHour;
		Integer filteredEndHour = this.endHour;
		ResponseCallback callback = new ResponseCallback(this, 15, micStatsAdapter);
		StringBuilder builder = new StringBuilder();
		ServiceBundle config = api.env;
		String url = HttpUtils.concat(builder, (String) config.baseUrl, "/api/v1/workbench/group/statistics/mic-stats");
	
		HashMap params = new HashMap();
		params.put("groupId", this.groupId);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		if (accounts != null && !accounts.isEmpty()) {
			params.put("targetTxAccounts", accounts);
		}
		if (filteredStartHour != null) {
			params.put("filteredStartHour", filteredStartHour);
		}
		if (filteredEndHour != null) {
			params.put("filteredEndHour", filteredEndHour);
		}
	
		HttpRequest request = HttpUtils.buildPostRequest(url, Preconditions.createBody(api.gson.toJson(params), MediaTypes.JSON_TYPE));
		HttpClient client = (HttpClient) config.client;
		// The call is enqueued and returns at once. The reply reaches the ResponseCallback through
		// a WorkbenchCallback.
		HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(api, callback, 11));
	}
	
	public final ArrayList buildStatsList() {
		// Missing data gives an empty list, never null.
		if (this.statsData == null || this.statsData.items == null) {
			return new ArrayList();
		}
	
		ArrayList dataList = new ArrayList();
	
		for (MicStatsItem item : (List<MicStatsItem>) this.statsData.items) {
			// One row per item: the label, then its three statistics as strings in order.
			dataList.add(new MicStatsEntry(
				item.label,
				String.valueOf(item.firstStat),
				String.valueOf(item.secondStat),
				String.valueOf(item.thirdStat)));
		}
	
		return dataList;
	}
	
}
