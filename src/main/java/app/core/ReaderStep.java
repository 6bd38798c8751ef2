package app.core;

/**
 * A step of a StepPipeline that reads from its source (a ValueReader or a StateReader); kind tells
 * which.
 */
public final class ReaderStep {
    public final Object source;
    public final int kind;

    public ReaderStep(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
