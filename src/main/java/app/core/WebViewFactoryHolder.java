/*
 * Builds the WebView provider factory once, when the class is first initialized, and exposes it as
 * factory. It loads a glue class through the WebView class loader without initializing that class.
 * It then calls the class's static creation method, wraps the returned handler in a proxy for the
 * boundary interface, and adapts the proxy into a factory.
 */
package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;
import androidx.webkit.internal.WebViewProviderFactoryAdapter;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewFactoryHolder {

      public static final WebViewProviderFactory factory;

    // Falls back to a stand-in factory when the glue class cannot be found.
    static {
			WebViewProviderFactory created;
			try {
				// invoke takes null as its target because the method is called statically; the
				// class is loaded with initialization turned off.
				InvocationHandler handler = (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, WebViewGlueCommunicator.getWebViewClassLoader()).getDeclaredMethod("createWebViewProviderFactory").invoke(null);
				WebViewProviderFactoryBoundaryInterface boundary = (WebViewProviderFactoryBoundaryInterface)AppUtils2.createProxy(WebViewProviderFactoryBoundaryInterface.class, handler);
				created = new WebViewProviderFactoryAdapter(boundary);
			} catch (ClassNotFoundException e) {
				// A missing glue class is not treated as an error; the incompatible-APK factory is
				// used instead.
				created = new IncompatibleApkWebViewProviderFactory();
			} catch (NoSuchMethodException e) {
				// Any other reflection failure becomes a RuntimeException, which surfaces as
				// ExceptionInInitializerError when this class is first used.
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}

         factory = created;
      }
}
