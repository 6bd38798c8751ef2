/*
 * Presents a web resource error through whichever backing is available: a framework
 * WebResourceError or a proxy over the support-library boundary interface. Each getter checks its
 * feature flag and uses the framework object when the framework supports the feature. Otherwise it
 * calls the boundary interface when the WebView provider supports the feature, and throws when
 * neither does. Each backing is created lazily from the other through the provider's converter and
 * cached, so an instance built from one side can answer requests that need the other.
 */
package app.core;

import android.webkit.WebResourceError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebResourceErrorCompat extends WebResourceErrorAdapter {
  public WebResourceError frameworkError;
  public WebResourceErrorBoundaryInterface boundaryInterface;

  /**
   * Built from a provider handler, only the boundary proxy exists until a framework-path call
   * converts it.
   */
  public WebResourceErrorCompat(InvocationHandler invocationHandler) {
    boundaryInterface = (WebResourceErrorBoundaryInterface)
        AppUtils2.createProxy(WebResourceErrorBoundaryInterface.class, invocationHandler);
  }

  public WebResourceErrorCompat(WebResourceError frameworkError) {
    this.frameworkError = frameworkError;
  }

  @Override
  public final CharSequence getDescription2() {
    final FeatureFlag webkitToCompat = WebViewFeatureFlags.RESOURCE_ERROR_GET_DESCRIPTION;
    if (webkitToCompat.isSupportedByFramework()) {
      // The framework error is converted once from the proxy's invocation handler; later calls
      // reuse frameworkError.
      if (frameworkError == null) {
        CompatConverter converter = WebViewProviderHolder.compatConverter;
        InvocationHandler invocationHandler = Proxy.getInvocationHandler(boundaryInterface);
        frameworkError = (WebResourceError) ((WebkitToCompatConverterBoundaryInterface) converter.boundaryInterface)
            .convertWebResourceError(invocationHandler);
      }
      return frameworkError.getDescription();
    }
    // With neither the framework nor the provider supporting the feature, the call fails with the
    // flags' unsupported-operation exception.
    if (!webkitToCompat.isSupportedByWebView()) throw WebViewFeatureFlags.unsupportedOperation();
    return getBoundaryInterface().getDescription();
  }

  @Override
  public final int getErrorCode2() {
    final FeatureFlag compatToWebkit = WebViewFeatureFlags.RESOURCE_ERROR_GET_CODE;
    // This follows the same order as getDescription2: framework first, then the WebView provider,
    // else throw.
    if (compatToWebkit.isSupportedByFramework()) {
      if (frameworkError == null) {
        CompatConverter converter = WebViewProviderHolder.compatConverter;
        InvocationHandler invocationHandler = Proxy.getInvocationHandler(boundaryInterface);
        frameworkError = (WebResourceError) ((WebkitToCompatConverterBoundaryInterface) converter.boundaryInterface)
            .convertWebResourceError(invocationHandler);
      }
      return frameworkError.getErrorCode();
    }
    if (!compatToWebkit.isSupportedByWebView())
      throw WebViewFeatureFlags.unsupportedOperation();
    return getBoundaryInterface().getErrorCode();
  }

  public final WebResourceErrorBoundaryInterface getBoundaryInterface() {
    // An instance built from a framework error gets its proxy here on first need, converted
    // through the provider and then kept.
    if (boundaryInterface == null) {
      CompatConverter converter = WebViewProviderHolder.compatConverter;
      boundaryInterface = (WebResourceErrorBoundaryInterface)
          AppUtils2.createProxy(WebResourceErrorBoundaryInterface.class,
              ((WebkitToCompatConverterBoundaryInterface) converter.boundaryInterface)
                  .convertWebResourceError(frameworkError));
    }
    return boundaryInterface;
  }
}
