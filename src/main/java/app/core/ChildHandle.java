package app.core;

/**
 * A child's link to its parent job.
 */
public interface ChildHandle extends JobState {
    /** The parent job. */
    JobBase getJob();

    Job getParent();

    /** Hands a child's failure to the parent; true when the parent takes care of it. */
    boolean childCancelled(Throwable cause);
}
