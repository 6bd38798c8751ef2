package app.core;

/**
 * Build constants; MaiyouApplication reads b by name. b is the environment the build targets.
 */
public final class AppConstants {
    public static final String b = "prod";
}
