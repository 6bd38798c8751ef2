/*
 * Holds two optional task flags and a group id; the getters return the boxed Boolean, which can be
 * null.
 */
package app.core;

public final class TaskConfig {
    private Boolean enablePassTask;
    private Boolean enablePrintTaskWithIntegerFormat;
    private String groupId;

    public final Boolean getEnablePassTask() {
        return this.enablePassTask;
    }

    public final Boolean getEnablePrintTaskWithIntegerFormat() {
        return this.enablePrintTaskWithIntegerFormat;
    }
}
