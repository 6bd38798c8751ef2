/*
 * Static helpers around WebView and Context framework calls. Most of them forward their arguments
 * to one platform method and return its result unchanged. The service-worker helpers get the
 * controller singleton and read its settings. They also get or set the cache mode, network
 * blocking, and content and file access. Two setters install a client: the platform
 * ServiceWorkerClient directly, or a compat client wrapped in ClientAdapter.
 * wrapServiceWorkerController reads the controller's settings and wraps them in the androidx
 * ServiceWorkerWebSettingsImpl.
 */
package app.core;

import android.content.Context;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;

import java.io.File;

/**
 * Static helpers around the WebView framework APIs.
 */
public abstract class WebFeatureCompat {
    public static File getDataDir(Context context) {
        // Context.getDataDir exists only from API 24, so callers must check the level before
        // calling.
        return context.getDataDir();
    }

    public static int getDisabledActionModeMenuItems(WebSettings webSettings) {
        // WebSettings.getDisabledActionModeMenuItems is also an API 24 method; the returned bits
        // are WebSettings MENU_ITEM_* flags.
        return webSettings.getDisabledActionModeMenuItems();
    }

    public static void setDisabledActionModeMenuItems(WebSettings webSettings, int menuItems) {
        webSettings.setDisabledActionModeMenuItems(menuItems);
    }

    public static androidx.webkit.internal.ServiceWorkerWebSettingsImpl wrapServiceWorkerController(ServiceWorkerController controller) {
        // The settings are read from the controller once, at wrap time, and the wrapper holds that
        // settings object.
        return new androidx.webkit.internal.ServiceWorkerWebSettingsImpl(
                getServiceWorkerWebSettings(controller));
    }

    public static ServiceWorkerController getServiceWorkerController() {
        // Returns the process-wide controller, which the platform provides from API 24.
        return ServiceWorkerController.getInstance();
    }

    public static ServiceWorkerWebSettings getServiceWorkerWebSettings(
            ServiceWorkerController controller) {
        return controller.getServiceWorkerWebSettings();
    }

    public static void setServiceWorkerClientCompat(
            ServiceWorkerController controller, final androidx.webkit.ServiceWorkerClientCompat client) {
        // The controller stores the ClientAdapter, not the compat client itself. Calling this
        // again replaces the previously set client.
        controller.setServiceWorkerClient(new ClientAdapter(client));
    }


    public static void setServiceWorkerClient(
            ServiceWorkerController controller, ServiceWorkerClient client) {
        controller.setServiceWorkerClient(client);
    }

    /**
     * mode takes one of the WebSettings LOAD_* constants and applies to requests made by service
     * workers.
     */
    public static void setCacheMode(ServiceWorkerWebSettings settings, int mode) {
        settings.setCacheMode(mode);
    }

    public static int getCacheMode(ServiceWorkerWebSettings settings) {
        return settings.getCacheMode();
    }

    /**
     * When true, service workers cannot load resources from the network.
     */
    public static void setBlockNetworkLoads(ServiceWorkerWebSettings settings, boolean flag) {
        settings.setBlockNetworkLoads(flag);
    }

    public static boolean getBlockNetworkLoads(ServiceWorkerWebSettings settings) {
        return settings.getBlockNetworkLoads();
    }

    public static void setAllowContentAccess(ServiceWorkerWebSettings settings, boolean allow) {
        settings.setAllowContentAccess(allow);
    }

    public static boolean getAllowContentAccess(ServiceWorkerWebSettings settings) {
        return settings.getAllowContentAccess();
    }

    public static void setAllowFileAccess(ServiceWorkerWebSettings settings, boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public static boolean getAllowFileAccess(ServiceWorkerWebSettings settings) {
        return settings.getAllowFileAccess();
    }

    public static boolean isRedirect(WebResourceRequest request) {
        // WebResourceRequest.isRedirect is available from API 24.
        return request.isRedirect();
    }
}
