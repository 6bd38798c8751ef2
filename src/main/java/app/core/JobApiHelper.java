/*
 * Static one-call wrappers that set a notification channel id, wrap an Intent as job work, enqueue
 * that work with a JobScheduler and parse a language range; prepare and finish have empty bodies.
 */
package app.core;

import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;

import java.util.Locale;

public abstract class JobApiHelper {
    public static void prepare() {
    }

    public static void finish() {
    }

    public static void setChannelId( Notification.Builder builder,
            String channelId) {
        builder.setChannelId(channelId);
    }

    public static JobWorkItem createJobWorkItem( Intent intent) {
        return new  JobWorkItem(intent);
    }

    public static void enqueueWork( JobScheduler jobScheduler,
             JobInfo job, JobWorkItem work) {
        // Adds the work item to the job, and schedules the job if it is not already pending.
        jobScheduler.enqueue(job, work);
    }

    public static Locale.LanguageRange createLanguageRange( String range) {
        return new Locale.LanguageRange(range);
    }
}
