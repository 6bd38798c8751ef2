package app.core;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * The plugins attached to an engine, one of each class, with what they are given: the
 * application context, the engine and its loader.
 */
public final class EngineBinding {
    public final Context applicationContext;
    public final FlutterEngineHolder engine;
    public final FlutterRuntime loader;
    public final LinkedHashMap<Class<?>, Object> plugins = new LinkedHashMap<>();

    public EngineBinding(Context applicationContext, FlutterEngineHolder engine, FlutterRuntime loader) {
        this.applicationContext = applicationContext;
        this.engine = engine;
        this.loader = loader;
    }

    /** A plugin of a class already attached is not attached again. */
    public void register(Object plugin) {
        if (!plugins.containsKey(plugin.getClass())) {
            plugins.put(plugin.getClass(), plugin);
        }
    }
}
