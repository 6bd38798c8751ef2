/*
 * Tracks the job's state in state and its listeners in handlers, changing both only under the
 * job's lock and running listeners after the lock is released. startCancelling records the root
 * cause in a FinishingState and tells children and cancelling listeners. completeWithResult waits
 * while ChildNode handlers remain and otherwise calls finish. finish sets the final value, tells
 * the other listeners and reports to the parent's node through childCompleted, which can finish a
 * parent that was waiting on its last child.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job's life: active, then finishing (a FinishingState: cancelling with its root cause, or
 * completing while children still run), then complete with its value or an ExceptionHolder.
 * Children are cancelled when it cancels, a child's failure cancels it, and it completes only
 * after its children. stateUpdater and PARENT_HANDLE read its link to its parent.
 */
public class JobBase extends ContextElement implements Job, JobParent {
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobBase.class, Object.class, "parentHandle");
    public static final AtomicReferenceFieldUpdater PARENT_HANDLE = stateUpdater;
    /**
     * Marker states: a job built with active false starts in NEW, and isActive reports NEW as not
     * active.
     */
    private static final Object NEW = new Object();
    private static final Object ACTIVE = new Object();

    private volatile Object parentHandle;
    private volatile Object state;
    private volatile boolean completed;
    /**
     * Keeps the first value passed to completeWithResult; later calls made while finishing don't
     * replace it.
     */
    private Object proposed;
    /**
     * Holds completion listeners and one ChildNode per attached child; onCancelling is the subset
     * of listeners that want to hear of cancelling.
     */
    private final List<CompletionHandler> handlers = new ArrayList<>();
    private final List<CompletionHandler> onCancelling = new ArrayList<>();

    public JobBase(boolean active) {
        super(MediaTypes.JOB_KEY);
        state = active ? ACTIVE : NEW;
    }

    public final void attachParent(JobParent parent) {
        if (parent != null) {
            parentHandle = parent.attachChild(this);
        }
    }

    @Override
    public ChildHandle attachChild(JobBase child) {
        ChildNode node = new ChildNode(this, child);
        Throwable cause;
        synchronized (this) {
            // A job that is complete or cancelling takes no new children; the child's node is run
            // with the cause once the lock is released.
            if (!completed && !isCancelled()) {
                handlers.add(node);
                return node;
            }
            cause = cancellationCause();
        }
        node.invokeOnce(cause);
        return node;
    }

    /**
     * Runs handler with the job's cause when it completes, or as soon as it starts cancelling when
     * onCancelling is set; a job already there runs it now if invokeImmediately is set.
     */
    public final void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        if (handler instanceof AbstractFunction1) {
            ((AbstractFunction1) handler).job = this;
        }
        Throwable cause;
        synchronized (this) {
            // A cancelling-only handler added to a job that is already cancelling would never be
            // told, so it takes the immediate path instead.
            boolean cancelling = state instanceof FinishingState && ((FinishingState) state).isCancelling();
            if (!completed && !(onCancelling && cancelling)) {
                handlers.add(handler);
                if (onCancelling) {
                    this.onCancelling.add(handler);
                }
                return;
            }
            // The cause is the root cause while finishing, the stored exception once complete with
            // an ExceptionHolder, or null after a normal completion.
            cause = cancellationCause();
        }
        // Without invokeImmediately, a handler that arrives too late is neither stored nor run.
        if (invokeImmediately) {
            handler.invokeOnce(cause);
        }
    }

    /** True when a child's failure stops at this job. */
    public boolean isScoped() {
        return true;
    }

    /** True when cancelling completes this job at once (it runs no work of its own). */
    public boolean isHandlingException() {
        return false;
    }

    public final Object getState() {
        return state;
    }

    @Override
    public boolean isActive() {
        Object current = state;
        return current == ACTIVE || (current instanceof FinishingState && !((FinishingState) current).isCancelling());
    }

    @Override
    public final boolean isCancelled() {
        Object current = state;
        return (completed && current instanceof ExceptionHolder)
                || (current instanceof FinishingState && ((FinishingState) current).isCancelling());
    }

    @Override
    public void cancel(CancellationException cause) {
        // A null cause is replaced by a JobCancellationException that carries the default message
        // and this job.
        cancelInternal(cause != null ? cause : new JobCancellationException(cancellationExceptionMessage(), null, this));
    }

    public void cancelInternal(CancellationException cause) {
        cancelCoroutine(cause);
    }

    public String cancellationExceptionMessage() {
        return "Job was cancelled";
    }

    public final boolean cancelCoroutine(Throwable cause) {
        if (!startCancelling(cause)) {
            return false;
        }
        if (isHandlingException()) {
            completeWithResult(null);
        }
        return true;
    }

    /** A child failed or was cancelled; true when this job takes care of the failure. */
    public final boolean childCancelled(Throwable cause) {
        // A child's plain cancellation is not a failure, so this job is left as it is and the
        // cancellation counts as handled.
        if (cause instanceof CancellationException) {
            return true;
        }
        // Any other cause cancels this job; the result is false when the job is already complete
        // or when isScoped returns false.
        return cancelCoroutine(cause) && isScoped();
    }

    /**
     * Completes the job with proposed (a value or an ExceptionHolder). Gives the final state, or
     * COMPLETING_WAITING_CHILDREN while children still run.
     */
    public final Object completeWithResult(Object proposed) {
        // A failing result starts cancelling first, so children and cancelling listeners hear of
        // it before the job completes.
        if (proposed instanceof ExceptionHolder) {
            startCancelling(((ExceptionHolder) proposed).exception);
        }
        synchronized (this) {
            if (completed) {
                return state;
            }
            FinishingState finishing = state instanceof FinishingState ? (FinishingState) state : new FinishingState();
            // Only the first completion attempt records its value; a second call made while
            // waiting for children keeps the first.
            if (!finishing.isCompleting) {
                finishing.isCompleting = true;
                this.proposed = proposed;
            }
            state = finishing;
            // The job waits for its children here, and the childCompleted call for the last one
            // runs finish.
            if (hasChildren()) {
                return CoroutineResultUtils.COMPLETING_WAITING_CHILDREN;
            }
        }
        return finish();
    }

    /** Called by the runtime once the job has its final state. */
    public void onCompletionInternal(Object finalState) {
    }

    private boolean startCancelling(Throwable cause) {
        List<CompletionHandler> toNotify = new ArrayList<>();
        synchronized (this) {
            if (completed) {
                return false;
            }
            FinishingState finishing = state instanceof FinishingState ? (FinishingState) state : new FinishingState();
            // A second cancel keeps the first root cause and tells no one again.
            if (finishing.isCancelling()) {
                return true;
            }
            finishing.rootCause = cause;
            state = finishing;
            for (CompletionHandler handler : handlers) {
                if (handler instanceof ChildNode || onCancelling.contains(handler)) {
                    toNotify.add(handler);
                }
            }
            // Cancelling listeners are dropped after their single call, but child nodes stay in
            // handlers so hasChildren still counts them.
            handlers.removeAll(onCancelling);
            onCancelling.clear();
        }
        for (CompletionHandler handler : toNotify) {
            handler.invokeOnce(cause);
        }
        Object parent = parentHandle;
        // Only a real failure is passed up to the parent; a CancellationException stays with this
        // job.
        if (!(cause instanceof CancellationException) && parent instanceof ChildHandle) {
            ((ChildHandle) parent).childCancelled(cause);
        }
        return true;
    }

    private Object finish() {
        Object finalState;
        List<CompletionHandler> toNotify = new ArrayList<>();
        synchronized (this) {
            if (completed) {
                return state;
            }
            Throwable rootCause = ((FinishingState) state).rootCause;
            // For example, cancel(x) then completeWithResult(5) completes with
            // ExceptionHolder(false, x), because a root cause overrides a plain value.
            finalState = rootCause == null || proposed instanceof ExceptionHolder ? proposed : new ExceptionHolder(false, rootCause);
            state = finalState;
            completed = true;
            for (CompletionHandler handler : handlers) {
                // Child nodes were already told when cancelling began and are skipped here.
                if (!(handler instanceof ChildNode)) {
                    toNotify.add(handler);
                }
            }
            handlers.clear();
            onCancelling.clear();
        }
        Throwable cause = finalState instanceof ExceptionHolder ? ((ExceptionHolder) finalState).exception : null;
        for (CompletionHandler handler : toNotify) {
            handler.invokeOnce(cause);
        }
        Object parent = parentHandle;
        if (parent instanceof ChildNode) {
            ((ChildNode) parent).parent.childCompleted(this);
        }
        // Runs last, after listeners and the parent have been told.
        onCompletionInternal(finalState);
        return finalState;
    }

    private void childCompleted(JobBase child) {
        synchronized (this) {
            // Drops the finished child's node; if this job was waiting to complete and that was
            // its last child, it finishes now, outside the lock.
            handlers.removeIf(handler -> handler instanceof ChildNode && ((ChildNode) handler).child == child);
            if (completed || !(state instanceof FinishingState) || !((FinishingState) state).isCompleting || hasChildren()) {
                return;
            }
        }
        finish();
    }

    private boolean hasChildren() {
        for (CompletionHandler handler : handlers) {
            if (handler instanceof ChildNode) {
                return true;
            }
        }
        return false;
    }

    private Throwable cancellationCause() {
        Object current = state;
        if (current instanceof FinishingState && ((FinishingState) current).rootCause != null) {
            return ((FinishingState) current).rootCause;
        }
        return current instanceof ExceptionHolder ? ((ExceptionHolder) current).exception : null;
    }
}
