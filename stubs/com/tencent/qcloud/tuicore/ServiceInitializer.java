package com.tencent.qcloud.tuicore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;

/**
 * Starts the kit with the application: a content provider, so it runs before Application.onCreate.
 * It keeps the application context, sets up the theme and language, then calls init on each
 * TUIInitializer that the manifest names in the application's meta-data with the value
 * "TUIInitializer", e.g. {@code <meta-data android:name="app.core.DemoInitializer"
 * android:value="TUIInitializer"/>}.
 */
public class ServiceInitializer extends ContentProvider {
    private static final String TAG = "ServiceInitializer";
    private static Context appContext;

    public static Context getAppContext() {
        return appContext != null ? appContext : TUIConfig.getAppContext();
    }

    /** The latest application wins: a host that makes a new application per run (tests) gets its own. */
    static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            TUIConfig.setAppContext(appContext);
        }
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        setAppContext(context);
        TUIThemeManager.getInstance().setUp(appContext);
        for (TUIInitializer initializer : findInitializers(appContext)) {
            initializer.init(appContext);
        }
        return true;
    }

    private static java.util.List<TUIInitializer> findInitializers(Context context) {
        java.util.List<TUIInitializer> result = new java.util.ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return result;
            }
            for (String name : metaData.keySet()) {
                if ("TUIInitializer".equals(metaData.getString(name))) {
                    result.add((TUIInitializer) Class.forName(name).getDeclaredConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "findInitializers: " + e);
        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
