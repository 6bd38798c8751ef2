/*
 * Job that passes true to its base, attaches to a parent, and settles once at construction whether
 * it sits below a scoped job. The result is stored in scoped and returned by isScoped;
 * isHandlingException always returns true.
 */
package app.core;

public class ScopedJob extends JobBase {
    public final boolean scoped;

    public ScopedJob(JobParent parent) {
        super(true);
        attachParent(parent);
        boolean result = false;
        JobState state = (JobState) stateUpdater.get(this);
        ChildHandle handle = state instanceof ChildNode ? (ChildNode) state : null;
        if (handle != null) {
            JobBase job = handle.getJob();
            // Walks up through ChildNode states: stops with true at the first job whose isScoped
            // is true, and with false once a job's state is no ChildNode.
            while (true) {
                if (job.isScoped()) {
                    result = true;
                    break;
                }
                JobState state2 = (JobState) stateUpdater.get(job);
                ChildHandle handle2 = state2 instanceof ChildNode ? (ChildNode) state2 : null;
                if (handle2 == null) {
                    break;
                }
                job = handle2.getJob();
            }
        }
        this.scoped = result;
    }

    @Override
    public final boolean isScoped() {
        return scoped;
    }

    @Override
    public final boolean isHandlingException() {
        return true;
    }
}
