package app.core;

import android.content.Context;

/**
 * The app's API objects, built once over the application context and shared by every screen.
 * The screens reach it under several accessor names (getInstance, get, of, from, b); all return
 * the same container.
 */
public final class AppContainer {
    public static volatile AppContainer instance;

    /** The HTTP environment (base URL and client) the APIs share. */
    public final ServiceBundle network;
    /** The general API: app configuration, maintenance state and other plain calls. */
    public final BaseApi baseApi;
    public final AuthApi api;
    /** The same account API, as the login screen's listeners reach it. */
    public final AuthApi loginService;
    public final AuthApi userRepository;
    public final AuthApi repository;
    public final AuthApi authRepository;
    public final WorkbenchApi workbenchApi;
    /** The same work bench API, under the short name some callers use. */
    public final WorkbenchApi d;
    public final DesignApiClient designApi;
    public final ContextHolder groupApi;
    /** The official account API (which account serves a key such as the design service). */
    public final OfficialAccountApi officialAccountApi;
    /** Signs direct uploads of images to storage. */
    public final UploadApi uploader;

    public AppContainer(Context appContext) {
        this.network = ServiceBundle.getInstance(appContext);
        this.baseApi = new ContextBaseApi(appContext);
        this.api = new AuthApi(appContext);
        this.loginService = this.api;
        this.userRepository = this.api;
        this.repository = this.api;
        this.authRepository = this.api;
        this.workbenchApi = new WorkbenchApi(appContext);
        this.d = this.workbenchApi;
        this.designApi = new DesignApiClient(appContext);
        this.groupApi = new ContextHolder(appContext);
        this.officialAccountApi = new OfficialAccountApi(appContext);
        this.uploader = new UploadApi(appContext);
    }

    public static AppContainer getInstance(Context context) {
        if (instance == null) {
            synchronized (AppContainer.class) {
                if (instance == null) {
                    instance = new AppContainer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static AppContainer get(Context context) {
        return getInstance(context);
    }

    public static AppContainer of(Context context) {
        return getInstance(context);
    }

    public static AppContainer from(Context context) {
        return getInstance(context);
    }

    public static AppContainer b(Context context) {
        return getInstance(context);
    }
}
