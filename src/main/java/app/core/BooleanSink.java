package app.core;

/**
 * Takes one key handler's answer (handled or not) for its event's dispatcher.
 */
public final class BooleanSink {
    public final KeyDispatcher dispatcher;

    public BooleanSink(KeyDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void accept(boolean handled) {
        dispatcher.onAnswer(handled);
    }
}
