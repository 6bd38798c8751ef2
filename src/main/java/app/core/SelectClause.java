package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The worker an actor launches: it hands each queued message to the actor's consumer, in order,
 * until no message is left, then ends; the next message launches a new one.
 */
public final class SelectClause implements Function22 {
    public final PolicyConsentManager actor;
    public final Continuation completion;

    public SelectClause(PolicyConsentManager actor, Continuation completion) {
        this.actor = actor;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        AtomicInteger remaining = (AtomicInteger) this.actor.store;
        CompletionSink queue = (CompletionSink) this.actor.gson;
        FlowTarget consumer = (FlowTarget) this.actor.prefs;
        do {
            if (!((JobBase) scope).isActive()) {
                throw new CancellationException("The actor's scope was cancelled");
            }
            // Each count was taken after its message was queued, so a message is always there.
            consumer.consume(queue.tryReceive(), (Continuation) continuation);
        } while (remaining.decrementAndGet() != 0);
        return UnitValue.instance;
    }
}
