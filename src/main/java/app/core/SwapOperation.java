/*
 * One step of a lock-free two-phase update on a ModelItem. createDecision votes success only while
 * owner's current state is still the expected object. onDecided then swaps the node's field from
 * this operation to target on success, or to next on failure.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SwapOperation extends ConsensusDecision {
    public ModelItem next;
    public final StateOwner owner;
    public final Object expected;
    public final ModelItem target;

    public SwapOperation(ModelItem target, StateOwner owner, Object expected) {
        this.owner = owner;
        this.expected = expected;
        this.target = target;
    }

    @Override // app.core.ConsensusDecision
    public final MarkerSymbol createDecision(Object obj) {
        ModelItem node = (ModelItem) obj;
        // The states are compared by identity. Null signals success and SENTINEL signals failure,
        // which matches the failure == null test in onDecided.
        if (this.owner.currentState() == this.expected) {
            return null;
        }
        return BaseSdkManager.SENTINEL;
    }

    @Override // app.core.ConsensusDecision
    public final void onDecided(Object obj, Object failure) {
        ModelItem node = (ModelItem) obj;
        boolean success = failure == null;
        ModelItem update = success ? this.target : this.next;
        if (update != null) {
            boolean swapped = true;
            AtomicReferenceFieldUpdater updater = ModelItem.updater;
            // Retry while this operation is still installed; give up once another value replaced it.
            while (!updater.compareAndSet(node, this, update)) {
                if (updater.get(node) != this) {
                    swapped = false;
                    break;
                }
            }
            // Only the thread whose swap succeeded finishes the add, and next must already be set
            // at that point.
            if (swapped && success) {
                ModelItem oldNext = this.next;
                Preconditions.checkNotNull(oldNext);
                this.target.finishAdd(oldNext);
            }
        }
    }
}
