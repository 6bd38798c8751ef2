/*
 * One-time decision shared between threads. The first decision stored into _consensus by
 * compare-and-set wins, and every later call to decide returns that same value. onDecided runs on
 * every call with whatever value won.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusDecision extends AtomicStep {
    /**
     * Lets the volatile _consensus field be updated atomically with compareAndSet without wrapping
     * it in an AtomicReference.
     */
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusDecision.class, Object.class, "_consensus");
    private volatile Object _consensus = ConsensusSymbols.NO_DECISION;

    @Override // app.core.AtomicStep
    public final Object decide(Object affected) {
        Object obj = consensusUpdater.get(this);
        boolean z = false;
        if (obj == ConsensusSymbols.NO_DECISION) {
            MarkerSymbol decision = createDecision(affected);
            obj = consensusUpdater.get(this);
            if (obj == ConsensusSymbols.NO_DECISION) {
                while (true) {
                    // The loop repeats only while the field still holds NO_DECISION. As soon as
                    // any thread's value is present it stops, and that value is read instead.
                    if (consensusUpdater.compareAndSet(this, ConsensusSymbols.NO_DECISION, decision)) {
                        z = true;
                        break;
                    } else if (consensusUpdater.get(this) != ConsensusSymbols.NO_DECISION) {
                        break;
                    }
                }
                if (z) {
                    obj = decision;
                } else {
                    obj = consensusUpdater.get(this);
                }
            }
        }
        // This runs even when the decision was already made earlier, so onDecided must tolerate
        // being called many times with the same value.
        onDecided(affected, obj);
        return obj;
    }

    public abstract void onDecided(Object obj, Object obj2);

    public abstract MarkerSymbol createDecision(Object obj);
}
