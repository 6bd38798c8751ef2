package app.core;

/**
 * A WebView feature, which the platform, the installed WebView or neither may support.
 */
public interface FeatureFlag {
    boolean isSupportedByFramework();

    boolean isSupportedByWebView();
}
