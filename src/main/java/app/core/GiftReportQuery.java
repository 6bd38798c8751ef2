/*
 * Holds the filter for one group's gift statistics and sends it to the workbench service. A caller
 * sets startCalendar and endCalendar, and optionally targetAccounts and the hour bounds, then
 * calls fetchGiftReport. That method widens the dates to whole days, formats them, builds a JSON
 * POST and enqueues it. getRecords converts whatever is in the response field into GiftRecord
 * objects. addWatermark overlays a WatermarkView on a showing dialog, using the query's context.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 礼物统计查询
 *
 */
public final class GiftReportQuery {

  /**
   *
   * @param context 上下文
   * @param groupId 群组Id
   *
   */
  public GiftReportQuery(Context context, String groupId) {
    this.context = context;
    this.groupId = groupId;
  }

  public final Context context;
  public final String groupId;

  /**
   * Both calendars must be set before fetchGiftReport, which clones them and would throw
   * NullPointerException on null; only their date parts are used.
   */
  public Calendar startCalendar;
  public Calendar endCalendar;
  public List<String> targetAccounts;
  /**
   * Hour bounds default to 0 and 24 and are always put into the request, because the int values
   * box to non-null Integer.
   */
  public int filteredStartHour = 0;
  public int filteredEndHour = 24;
  public GiftReportResponse response;

  /**
   * 在正在显示的对话框上铺一层全屏水印
   */
  public static void addWatermark(GiftReportQuery query, BottomSheetDialog dialog, String first, String second, String third) {
    // The overlay is added only when the dialog is showing and has a window; each call adds
    // another full-size WatermarkView to the decor view.
    if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
      ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();
      if (decorView != null) {
        WatermarkView watermarkView = new WatermarkView(query.context);
        watermarkView.setWatermarkInfo(first, second, third);
        decorView.addView(watermarkView,
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      }
    }
  }

  public final ArrayList<GiftRecord> getRecords() {
    // Returns a new empty list instead of null so callers can iterate without checks.
    if (response == null || response.records == null) {
      return new ArrayList<>();
    }

    ArrayList<GiftRecord> records = new ArrayList<>();
    // Each ScoreTable becomes one GiftRecord carrying its two keys and its value arrays, keeping
    // the response order.
    for (ScoreTable record : (ArrayList<ScoreTable>) response.records) {
      records.add(new GiftRecord(record.primaryKey, record.secondaryKey, record.doubleValues, record.objectValues));
    }

    return records;
  }

  /**
   * @param response 查询结果
   */
  public final void fetchGiftReport(GiftReportResponse response) {
    // Times are written in GMT+8 without a zone suffix, so a calendar in another zone yields
    // shifted text; a UTC calendar at 00:00 on a day formats as 08:00 of that day.
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

    // 设置开始时间为 00:00:00.000
    Calendar start = (Calendar) startCalendar.clone();
    // Working on clones leaves the caller's calendars unchanged; when start and end fall on the
    // same day the range covers that whole day.
    start.set(Calendar.HOUR_OF_DAY, 0);
    start.set(Calendar.MINUTE, 0);
    start.set(Calendar.SECOND, 0);
    start.set(Calendar.MILLISECOND, 0);

    // 设置结束时间为 23:59:59.999
    Calendar end = (Calendar) endCalendar.clone();
    end.set(Calendar.HOUR_OF_DAY, 23);
    end.set(Calendar.MINUTE, 59);
    end.set(Calendar.SECOND, 59);
    end.set(Calendar.MILLISECOND, 999);

    String startTime = sdf.format(start.getTime());
    String endTime = sdf.format(end.getTime());

    final WorkbenchApi workbenchApi = AppContainer.get(context).workbenchApi;
    List<String> accounts = targetAccounts;
    Integer startHour = filteredStartHour;
    Integer endHour = filteredEndHour;
    // The response argument, not the response field, is handed to the callback together with this
    // query.
    ResponseCallback callback = new ResponseCallback(this, 10, response);
    ServiceBundle serverConfig = workbenchApi.env;
    String url = HttpUtils.concat(new StringBuilder(), (String) serverConfig.baseUrl,
        "/api/v1/workbench/group/statistics/gift-report");

    HashMap<String, Object> params = new HashMap<>();
    params.put("groupId", groupId);
    params.put("startTime", startTime);
    params.put("endTime", endTime);
    // Accounts are sent under targetTxAccounts only when the list is non-empty; null or empty
    // means the request carries no account filter.
    if (accounts != null && !accounts.isEmpty()) {
      params.put("targetTxAccounts", accounts);
    }
    if (startHour != null) {
      params.put("filteredStartHour", startHour);
    }
    if (endHour != null) {
      params.put("filteredEndHour", endHour);
    }

    // The map is serialized with the API's Gson and posted as JSON; the method returns once the
    // call is enqueued, and the outcome goes to the WorkbenchCallback wrapping the callback.
    HttpRequest request = HttpUtils.postRequest(url,
        Preconditions.toRequestBody(workbenchApi.gson.toJson(params), MediaTypes.JSON));
    HttpClient client = (HttpClient) serverConfig.httpClient;
    HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(workbenchApi, callback, 13));
  }

}
