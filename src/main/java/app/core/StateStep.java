package app.core;

/**
 * A step of a StepPipeline that reads the states of its reader.
 */
public final class StateStep {
    public final StateReader reader;

    public StateStep(StateReader reader) {
        this.reader = reader;
    }
}
