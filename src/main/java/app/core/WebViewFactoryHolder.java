package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewFactoryHolder {

      public static final WebViewGlueFactory factory;

    // Falls back to a stand-in factory when the glue class cannot be found.
    static {
			WebViewGlueFactory created;
			try {
				InvocationHandler handler = GlueReflection.loadFactoryHandler();
				WebViewProviderFactoryBoundaryInterface boundary = (WebViewProviderFactoryBoundaryInterface)AppUtils2.createProxy(WebViewProviderFactoryBoundaryInterface.class, handler);
				created = new AnimatorHolder(boundary, 9);
			} catch (ClassNotFoundException e) {
				created = new GallopSearch();
			} catch (NoSuchMethodException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}

         factory = created;
      }
}
