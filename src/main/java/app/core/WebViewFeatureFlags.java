package app.core;

import androidx.webkit.internal.WebViewFeatureInternal;

/**
 * The WebView features the web compat classes check, as the webkit library reports their support
 * by the platform and by the installed WebView.
 */
public final class WebViewFeatureFlags {
    public static final FeatureFlag TRACING_CONTROLLER = of(WebViewFeatureInternal.TRACING_CONTROLLER_BASIC_USAGE);
    public static final FeatureFlag RESOURCE_ERROR_GET_DESCRIPTION = of(WebViewFeatureInternal.WEB_RESOURCE_ERROR_GET_DESCRIPTION);
    public static final FeatureFlag RESOURCE_ERROR_GET_CODE = of(WebViewFeatureInternal.WEB_RESOURCE_ERROR_GET_CODE);
    public static final FeatureFlag responseFlag = of(WebViewFeatureInternal.SAFE_BROWSING_RESPONSE_SHOW_INTERSTITIAL);

    private WebViewFeatureFlags() {
    }

    /** The error for a feature that neither the platform nor the WebView supports. */
    public static UnsupportedOperationException unsupportedOperation() {
        return WebViewFeatureInternal.getUnsupportedOperationException();
    }

    public static UnsupportedOperationException createUnsupportedException() {
        return unsupportedOperation();
    }

    private static FeatureFlag of(WebViewFeatureInternal feature) {
        return new FeatureFlag() {
            @Override
            public boolean isSupportedByFramework() {
                return feature.isSupportedByFramework();
            }

            @Override
            public boolean isSupportedByWebView() {
                return feature.isSupportedByWebView();
            }
        };
    }
}
