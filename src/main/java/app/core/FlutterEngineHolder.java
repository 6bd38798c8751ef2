/*
 * Builds and wires one Flutter engine. It resolves assets, creates or reuses a FlutterJNI, builds
 * a DartExecutor and the message channels on top of it, and hands plugins, listeners and both
 * platform-view controllers to the JNI. It then attaches to native and creates the renderer, the
 * view router and the plugin binding. Order matters: the JNI gets its handlers and controllers
 * before attachToNative, and the renderer and binding are created only after attachment has been
 * checked. All instances share the static map and id counter.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Every instance registers itself in the static instances map under its engineId. This constructor
 * removes its entry again if attaching to native fails.
 */
public final class FlutterEngineHolder implements EngineInterface {

    /**
     * Maps each engineId, boxed as a Long, to its holder.
     */
    public static final HashMap instances = new HashMap();
    public static long nextId = 1;
    public final EngineBinding engineBinding;
    public final FlutterJNI flutterJni;
    public final DartExecutor dartExecutor;
    public final LocalizationPlugin localizationPlugin;
    public final PlatformViewsController platformViewsController;
    public final QrCodeEncoder systemChannel;
    public final PolicyConsentManager platformChannel;
    public final SettingsChannel settingsChannel;
    public final KeyEventChannel keyEventChannel;
    public final LifecycleChannel lifecycleChannel;
    public final PlatformViewRouter platformViewsChannel;
    public final FilterState spellCheckChannel;
    public final RestorationManager accessibilityBridge;
    public final FilterState textInputChannel;
    public final FilterState mouseChannel;
    public final FilterState navigationChannel;
    public final FlutterChannels flutterChannels;
    public final FilterState deferredComponentChannel;
    public final FilterState restorationChannel;
    public final FlutterRenderer renderer;
    public final PlatformViewsController2 platformViewsController2;
    public final HashSet attachedListeners = new HashSet();
    /**
     * Created with this before the constructor body runs, then registered on the JNI below.
     */
    public final EngineLifecycleListener lifecycleListener = new EngineLifecycleListener(this);
    /**
     * Field initializers run before the constructor body, so the id is already set when the map
     * entry is added. The first engine gets 1 and leaves nextId at 2.
     */
    public final long engineId = nextId++;

    public FlutterEngineHolder(
            Context context,
            FlutterJNI flutterJni,
            PlatformViewsController platformViewsController,
            boolean automaticallyRegister,
            boolean waitForRestorationData) {

        instances.put(this.engineId, this);

        AssetManager assets;
        try {
            // Assets come from a context for this app's own package; if that package cannot be
            // resolved, the passed context's assets are used instead.
            Context appContext = context.createPackageContext(context.getPackageName(), 0);
            assets = appContext.getAssets();
        } catch (PackageManager.NameNotFoundException e) {
            assets = context.getAssets();
        }

        ServiceBundle appEnvironment = ServiceBundle.newInstance();

        if (flutterJni == null) {
            MultiTaskHelper registry = (MultiTaskHelper) appEnvironment.tertiary;
            // getClass() throws NullPointerException when tertiary is null, so the bundle must
            // carry that object even though a plain FlutterJNI is created.
            registry.getClass();
            flutterJni = new FlutterJNI();
        }
        this.flutterJni = flutterJni;

        dartExecutor = new DartExecutor(flutterJni, assets, this.engineId);
        // Platform messages arriving from native are routed to the Dart executor's handler.
        flutterJni.setPlatformMessageHandler(dartExecutor.messageHandler);

        ErrorLogger.register(ServiceBundle.newInstance().secondary);

        platformChannel = new PolicyConsentManager(dartExecutor, flutterJni);
        new ServiceBundle(dartExecutor);
        systemChannel = new QrCodeEncoder(dartExecutor);

        FilterState localizationChannel = new FilterState(dartExecutor, 18);
        textInputChannel = new FilterState(dartExecutor, 19);
        lifecycleChannel = new LifecycleChannel(dartExecutor);
        keyEventChannel = new KeyEventChannel(dartExecutor);
        restorationChannel = new FilterState(dartExecutor, 20);

        PolicyConsentManager packageChannel = new PolicyConsentManager(dartExecutor, context.getPackageManager());
        accessibilityBridge = new RestorationManager(dartExecutor, waitForRestorationData);
        mouseChannel = new FilterState(dartExecutor, 23);
        spellCheckChannel = new FilterState(dartExecutor, 24);
        settingsChannel = new SettingsChannel(dartExecutor);
        navigationChannel = new FilterState(dartExecutor, 27);
        flutterChannels = new FlutterChannels(dartExecutor);
        deferredComponentChannel = new FilterState(dartExecutor, 28);

        localizationPlugin = new LocalizationPlugin(context, localizationChannel);

        FlutterRuntime flutterLoader = (FlutterRuntime) appEnvironment.primary;
        // Loader initialization runs only for a JNI that is not yet attached; an already attached
        // JNI is reused as it is.
        if (!flutterJni.isAttached()) {
            flutterLoader.startInitialization(context.getApplicationContext());
            flutterLoader.ensureInitialized(context, null);
        }

        // Set up all views and plugins
        PlatformViewsController2 platformViewsController2 = new PlatformViewsController2();
        // The second controller copies the first one's platform views, and both controllers are
        // given the same JNI.
        platformViewsController2.platformViews = platformViewsController.b;
        platformViewsController2.flutterJni = flutterJni;
        platformViewsController.f = flutterJni;

        // Listeners, controllers and plugins are registered on the JNI before it attaches to
        // native.
        flutterJni.addEngineLifecycleListener(lifecycleListener);
        flutterJni.setPlatformViewsController(platformViewsController);
        flutterJni.setPlatformViewsController2(platformViewsController2);
        flutterJni.setLocalizationPlugin(localizationPlugin);
        ErrorLogger.register(appEnvironment.secondary);

        // No deferred component manager is installed.
        flutterJni.setDeferredComponentManager(null);

        // Set up the settings channel
        flutterJni.setSettingsChannel(settingsChannel);

        // Attach to native if not attached yet
        if (!flutterJni.isAttached()) {
            // If JNI is still detached after attaching, construction fails with a
            // RuntimeException, and this engine's id is removed from instances first.
            flutterJni.attachToNative();
            if (!flutterJni.isAttached()) {
                instances.remove(this.engineId);
                throw new RuntimeException("FlutterEngine failed to attach to its native Object reference.");
            }
        }

        // The renderer and the platform view router are created only after attachment succeeded.
        renderer = new FlutterRenderer(flutterJni);
        this.platformViewsController = platformViewsController;
        this.platformViewsController2 = platformViewsController2;
        platformViewsChannel = new PlatformViewRouter(platformViewsController, this.platformViewsController2);

        engineBinding = new EngineBinding(
                context.getApplicationContext(),
                this,
                flutterLoader
        );
        // The current device configuration is sent once the localization plugin is wired to the
        // JNI.
        localizationPlugin.sendConfiguration(context.getResources().getConfiguration());

        // Automatic attachment needs both the caller's flag and the loader's enableLoadedMetrics
        // setting.
        if (automaticallyRegister &&
                flutterLoader.settings.enableLoadedMetrics) {
            ArrayConversions.attachToEngine(this);
        }
        ArrayConversions.register(context, this);
        engineBinding.register(
                new MessageHandler(packageChannel)
        );
    }
}
