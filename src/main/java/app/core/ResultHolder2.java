/*
 * Wraps a single AppUtils2 value in a final field.
 */
package app.core;

public final class ResultHolder2 {
    public final AppUtils2 data;

    public ResultHolder2(AppUtils2 data) {
        this.data = data;
    }
}
