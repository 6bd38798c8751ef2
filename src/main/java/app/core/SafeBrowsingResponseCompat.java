/*
 * Wraps a Safe Browsing response that exists as a framework SafeBrowsingResponse, as a proxy over
 * the WebView boundary interface, or both. Each constructor fills one form. getFrameworkResponse
 * and getBoundaryInterface build the missing form on first use, through the converter in
 * WebViewProviderHolder.compatConverter, and cache it. showInterstitial uses the framework path
 * when the feature flag reports framework support, falls back to the boundary path, and throws
 * when neither is supported.
 */
package app.core;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Compat implementation of {@link android.webkit.SafeBrowsingResponse}.
 */
public final class SafeBrowsingResponseCompat extends SafeBrowsingResponseBase {

    /**
     * Stays null for objects built from a handler until getFrameworkResponse converts the proxy's
     * handler.
     */
    public SafeBrowsingResponse mFrameworkObject;

    public SafeBrowsingResponseBoundaryInterface mBoundaryInterface;

    public SafeBrowsingResponseCompat(InvocationHandler handler) {
        Class<SafeBrowsingResponseBoundaryInterface> interfaceClass
                = SafeBrowsingResponseBoundaryInterface.class;
        // The proxy sends each interface call to the given handler.
        mBoundaryInterface = (SafeBrowsingResponseBoundaryInterface)
                AppUtils2.createProxy(interfaceClass, handler);
    }

    /**
     * Shows the interstitial through the framework object when the framework supports it,
     * otherwise through the WebView boundary interface.
     */
    @Override
    public void showInterstitial(boolean visible) {
        FeatureFlag flag = WebViewFeatureFlags.responseFlag;
        if (flag.isSupportedByFramework()) {
            SafeBrowsingResponse frameworkObject = getFrameworkResponse();
            frameworkObject.showInterstitial(visible);
        } else if (flag.isSupportedByWebView()) {
            getBoundaryInterface().showInterstitial(visible);
        } else {
            throw WebViewFeatureFlags.createUnsupportedException();
        }
    }

    public SafeBrowsingResponseBoundaryInterface getBoundaryInterface() {
        if (mBoundaryInterface == null) {
            Class<SafeBrowsingResponseBoundaryInterface> interfaceClass
                    = SafeBrowsingResponseBoundaryInterface.class;
            CompatConverter holder = WebViewProviderHolder.compatConverter;
            // Runs only for objects built from a framework response, because the handler
            // constructor sets mBoundaryInterface. The framework object is turned into a handler
            // and wrapped in a typed proxy.
            SafeBrowsingResponse result = mFrameworkObject;
            WebkitToCompatConverterBoundaryInterface converter =
                    (WebkitToCompatConverterBoundaryInterface) holder.boundaryInterface;
            InvocationHandler handler =
                    converter.convertSafeBrowsingResponse(result);
            mBoundaryInterface = (SafeBrowsingResponseBoundaryInterface)
                    AppUtils2.createProxy(interfaceClass, handler);
        }
        return mBoundaryInterface;
    }

    public SafeBrowsingResponse getFrameworkResponse() {
        if (mFrameworkObject == null) {
            CompatConverter holder = WebViewProviderHolder.compatConverter;
            // Runs only for objects built from a handler, where mBoundaryInterface is the
            // constructor's proxy. Its handler is recovered and converted back into a framework
            // object.
            InvocationHandler handler = Proxy.getInvocationHandler(mBoundaryInterface);
            WebkitToCompatConverterBoundaryInterface converter =
                    (WebkitToCompatConverterBoundaryInterface) holder.boundaryInterface;
            mFrameworkObject = (SafeBrowsingResponse)
                    converter.convertSafeBrowsingResponse(handler);
        }
        return mFrameworkObject;
    }

    public SafeBrowsingResponseCompat(SafeBrowsingResponse instance) {
        mFrameworkObject = instance;
    }
}
