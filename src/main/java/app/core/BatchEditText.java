package app.core;

/**
 * Editable text that groups its changes: watchers hear of them once, at the end of the batch.
 */
public interface BatchEditText {
    void beginBatchEdit();

    void endBatchEdit();
}
