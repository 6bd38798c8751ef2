/*
 * Packs the values of one lag report into a Runnable. The constructor stores them, and run passes
 * them unchanged to the buildLagInfo method of LagMonitor through HiddenCalls.call.
 */
package app.core;

import com.aliyun.emas.apm.crash.internal.lag.CrashAnalysisLagHandler;

import java.util.List;

public final class LagReportTask implements Runnable {
    public final CrashAnalysisLagHandler handler;
    public final double ratio;
    public final long startTime;
    public final long endTime;
    public final long startCpuTime;
    public final long endCpuTime;
    public final long duration;
    public final long cpuDuration;
    public final long timestamp;
    public final com.aliyun.emas.apm.crash.lag.LagMonitor lag;
    public final List entries;

    public LagReportTask(double ratio,long startTime,long endTime,long startCpuTime,long endCpuTime,long duration,long cpuDuration,long timestamp,com.aliyun.emas.apm.crash.lag.LagMonitor lag,List entries,CrashAnalysisLagHandler handler ) {
         this.ratio = ratio;
         this.startTime = startTime;
         this.endTime = endTime;
         this.startCpuTime = startCpuTime;
         this.endCpuTime = endCpuTime;
         this.duration = duration;
         this.cpuDuration = cpuDuration;
         this.timestamp = timestamp;
         this.lag = lag;
         this.entries = entries;
         this.handler = handler;
      }

    public @Override void run( ) {
         // The Class array lists buildLagInfo's parameter types in order: a double, seven longs, a
         // LagMonitor, a List and a CrashAnalysisLagHandler. The arguments follow in that same
         // order, so adding or retyping a field means updating both lists together.
         HiddenCalls.call(com.aliyun.emas.apm.crash.lag.LagMonitor.class, lag, "buildLagInfo", new Class[]{double.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, com.aliyun.emas.apm.crash.lag.LagMonitor.class, List.class, CrashAnalysisLagHandler.class}, ratio,startTime,endTime,startCpuTime,endCpuTime,duration,cpuDuration,timestamp,lag,entries,handler);
      }
}
