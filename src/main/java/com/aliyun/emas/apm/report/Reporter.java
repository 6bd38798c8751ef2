/*
 * Contract for sending report data, either as an asynchronous Task or by blocking, and for
 * registering triggers, optionally with a delay in milliseconds.
 */
package com.aliyun.emas.apm.report;

import com.google.android.gms.tasks.Task;

public interface Reporter {
  void addReportTrigger(ReportTrigger reportTrigger);
  void addReportTrigger(ReportTrigger reportTrigger, long delayMs);
  void removeReportTrigger(ReportTrigger reportTrigger);
  Task<ReportData> report(ReportData data);
  ReportData reportSync(ReportData data);
}
