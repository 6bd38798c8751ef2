/*
 * Holds one shared AppStatusStore, built when the class is first initialized.
 */
package app.core;

public abstract class DefaultHolder {

    public static final AppStatusStore DEFAULT = new AppStatusStore();
}
