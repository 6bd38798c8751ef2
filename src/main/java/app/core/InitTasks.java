/*
 * Static setup creates four schedulers from MultiFunction codes 13, 10, 11 and 12 in that order,
 * and keeps only the one for 11 in scheduler.
 */
package app.core;

public abstract class InitTasks {

    public static final Scheduler scheduler;

    static {
        Preconditions.createScheduler(new MultiFunction(13));
        Preconditions.createScheduler(new MultiFunction(10));
        scheduler = Preconditions.createScheduler(new MultiFunction(11));
        Scheduler unused = ImmediateScheduler.b;
        Preconditions.createScheduler(new MultiFunction(12));
    }
}
