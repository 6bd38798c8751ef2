package app.core;

import androidx.webkit.internal.WebViewGlueCommunicator;

/**
 * The installed WebView's converter, read from its provider factory on first use.
 */
public final class WebViewProviderHolder {
    public static final CompatConverter compatConverter = new CompatConverter(WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter());
}
