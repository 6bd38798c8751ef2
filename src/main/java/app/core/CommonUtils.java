package app.core;

/**
 * The performance monitor's shared tasks: gcTask tells the GC observers of a collection.
 */
public final class CommonUtils {
    public static final Runnable gcTask = new StartupTask(4);
}
