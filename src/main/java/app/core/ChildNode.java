package app.core;

/**
 * Links a child job to its parent: the parent's completion cancels the child, the child's failure
 * cancels the parent.
 */
public final class ChildNode extends CompletionHandler implements ChildHandle {
    public final JobBase parent;
    public final JobBase child;

    public ChildNode(JobBase parent, JobBase child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public JobBase getJob() {
        return parent;
    }

    @Override
    public Job getParent() {
        return parent;
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return parent.childCancelled(cause);
    }

    @Override
    public Object invoke(Object cause) {
        invokeOnce((Throwable) cause);
        return UnitValue.instance;
    }

    @Override
    public void invokeOnce(Throwable cause) {
        child.cancelCoroutine(new JobCancellationException(cause != null ? "Parent job is Cancelling" : "Parent job is Completed", cause, parent));
    }
}
