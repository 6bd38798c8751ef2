/*
 * Turns one numbered fragment event into the matching call on a fragment lifecycle listener. The
 * dispatcher's dispatch calls accept once for each of its listeners with this same task. accept
 * skips any listener that does not follow fragments, picks the listener method by the event code,
 * and passes on the fragment and timestamp unchanged.
 */
package app.core;

import androidx.fragment.app.Fragment;

/**
 * One fragment lifecycle event, handed to each listener of the fragment lifecycle dispatcher. The
 * event codes are the ones the fragment tracker sends: 0 stopped, 1 save state, 2 view destroyed,
 * 3 destroyed, 4 detached, 5 pre-attached, 6 attached, 7 pre-created, 8 created, 9 activity
 * created, 10 view created, 11 started, 12 resumed, 13 paused.
 */
public final class LifecycleEventTask implements ActionConsumer {
    public final LifecycleDispatcher dispatcher;
    public final Fragment fragment;
    public final long timestamp;
    /**
     * The code picks the callback in accept, so it must follow the numbering in the class comment
     * for the right method to run.
     */
    public final int event;

    public LifecycleEventTask(LifecycleDispatcher dispatcher, Fragment fragment, long timestamp, int event) {
        this.dispatcher = dispatcher;
        this.fragment = fragment;
        this.timestamp = timestamp;
        this.event = event;
    }

    /**
     * value is one listener taken from the dispatcher's copied listener list, so it may be of any
     * listener type.
     */
    @Override
    public final void accept(Object value) {
        // Listeners that don't follow fragments are skipped.
        if (!(value instanceof FragmentLifecycleListener)) {
            return;
        }
        FragmentLifecycleListener listener = (FragmentLifecycleListener) value;
        // Each code 0 to 12 has its own case; the case order matches the numbering, not the order
        // in which fragment events happen.
        switch (event) {
            case 0:
                listener.onFragmentStopped(fragment, timestamp);
                break;
            case 1:
                listener.onFragmentSaveInstanceState(fragment, timestamp);
                break;
            case 2:
                listener.onFragmentViewDestroyed(fragment, timestamp);
                break;
            case 3:
                listener.onFragmentDestroyed(fragment, timestamp);
                break;
            case 4:
                listener.onFragmentDetached(fragment, timestamp);
                break;
            case 5:
                listener.onFragmentPreAttached(fragment, timestamp);
                break;
            case 6:
                listener.onFragmentAttached(fragment, timestamp);
                break;
            case 7:
                listener.onFragmentPreCreated(fragment, timestamp);
                break;
            case 8:
                listener.onFragmentCreated(fragment, timestamp);
                break;
            case 9:
                listener.onFragmentActivityCreated(fragment, timestamp);
                break;
            case 10:
                listener.onFragmentViewCreated(fragment, timestamp);
                break;
            case 11:
                listener.onFragmentStarted(fragment, timestamp);
                break;
            case 12:
                listener.onFragmentResumed(fragment, timestamp);
                break;
            // Code 13 lands here, and so does any code outside 0 to 12, negative numbers included;
            // each of those is sent to the listener as a pause.
            default:
                listener.onFragmentPaused(fragment, timestamp);
                break;
        }
    }
}
