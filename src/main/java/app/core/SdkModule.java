package app.core;

/**
 * One monitoring module, set up with the shared settings.
 */
public abstract class SdkModule {
    public abstract String getName();

    public abstract void init(ApmSettings settings);
}
