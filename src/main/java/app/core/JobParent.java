package app.core;

/**
 * A job that takes children: a child's cancellation reaches it and its cancellation reaches them.
 */
public interface JobParent {
    ChildHandle attachChild(JobBase child);
}
