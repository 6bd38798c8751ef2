/*
 * Callback that a Reporter invokes with the kind of event that triggered a report.
 */
package com.aliyun.emas.apm.report;

public interface ReportTrigger {
  void onReportTrigger(TriggerType triggerType);
}
