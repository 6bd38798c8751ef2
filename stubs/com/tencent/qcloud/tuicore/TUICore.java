package com.tencent.qcloud.tuicore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The kit's registry: services called by name, events sent by key and sub key to their
 * listeners, extensions collected by id, object factories by name, and activities started by the
 * simple name they are declared under in the manifest.
 */
public class TUICore {
    private static final String TAG = "TUICore";

    private static final Map<String, ITUIService> services = new ConcurrentHashMap<>();
    private static final Map<String, List<ITUINotification>> events = new ConcurrentHashMap<>();
    private static final Map<String, List<ITUIExtension>> extensions = new ConcurrentHashMap<>();
    private static final Map<String, ITUIObjectFactory> factories = new ConcurrentHashMap<>();

    public static void registerService(String serviceName, ITUIService service) {
        if (TextUtils.isEmpty(serviceName) || service == null) {
            return;
        }
        services.put(serviceName, service);
    }

    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        return callService(serviceName, method, param, null);
    }

    /** Returns the service's answer, or null when no service is registered under the name. */
    public static Object callService(String serviceName, String method, Map<String, Object> param,
                                     TUIServiceCallback callback) {
        ITUIService service = serviceName == null ? null : services.get(serviceName);
        if (service == null) {
            Log.w(TAG, "callService: no service " + serviceName);
            return null;
        }
        return callback == null ? service.onCall(method, param) : service.onCall(method, param, callback);
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        if (TextUtils.isEmpty(key) || notification == null) {
            return;
        }
        List<ITUINotification> list = events.get(eventId(key, subKey));
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            events.put(eventId(key, subKey), list);
        }
        if (!list.contains(notification)) {
            list.add(notification);
        }
    }

    /** Removes the listener from every key and sub key it was registered under. */
    public static void unRegisterEvent(ITUINotification notification) {
        if (notification == null) {
            return;
        }
        for (List<ITUINotification> list : events.values()) {
            list.remove(notification);
        }
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list = events.get(eventId(key, subKey));
        if (list == null) {
            return;
        }
        for (ITUINotification notification : list) {
            notification.onNotifyEvent(key, subKey, param);
        }
    }

    public static void registerExtension(String extensionId, ITUIExtension extension) {
        if (TextUtils.isEmpty(extensionId) || extension == null) {
            return;
        }
        List<ITUIExtension> list = extensions.get(extensionId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            extensions.put(extensionId, list);
        }
        if (!list.contains(extension)) {
            list.add(extension);
        }
    }

    /** What every extension registered under the id gives for these parameters, in order. */
    public static List<TUIExtensionInfo> getExtensionList(String extensionId, Map<String, Object> param) {
        List<TUIExtensionInfo> result = new ArrayList<>();
        List<ITUIExtension> list = extensionId == null ? null : extensions.get(extensionId);
        if (list == null) {
            return result;
        }
        for (ITUIExtension extension : list) {
            List<TUIExtensionInfo> infos = extension.onGetExtension(extensionId, param);
            if (infos != null) {
                result.addAll(infos);
            }
        }
        return result;
    }

    public static void registerObjectFactory(String factoryName, ITUIObjectFactory factory) {
        if (TextUtils.isEmpty(factoryName) || factory == null) {
            return;
        }
        factories.put(factoryName, factory);
    }

    public static void unregisterObjectFactory(String factoryName) {
        if (factoryName != null) {
            factories.remove(factoryName);
        }
    }

    public static Object createObject(String factoryName, String objectName, Map<String, Object> param) {
        ITUIObjectFactory factory = factoryName == null ? null : factories.get(factoryName);
        return factory == null ? null : factory.onCreateObject(objectName, param);
    }

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param);
    }

    /**
     * Starts the activity that the application's manifest declares under this simple (or full)
     * class name. With no activity context the application context starts it in a new task.
     */
    public static void startActivity(Context starter, String activityName, Bundle param) {
        Context context = starter != null ? starter : ServiceInitializer.getAppContext();
        if (context == null || TextUtils.isEmpty(activityName)) {
            Log.e(TAG, "startActivity: no context or name");
            return;
        }
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.e(TAG, "startActivity: no activity named " + activityName);
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        if (param != null) {
            intent.putExtras(param);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String findActivity(Context context, String name) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return null;
            }
            for (ActivityInfo activity : info.activities) {
                String full = activity.name;
                if (full.equals(name) || full.endsWith("." + name)) {
                    return full;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "findActivity: " + e);
        }
        return null;
    }

    private static String eventId(String key, String subKey) {
        return key + "\u0000" + (subKey == null ? "" : subKey);
    }
}
