package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The monitoring modules in the order they were registered.
 */
public final class ModuleRegistry {
    public static final ModuleRegistry instance = new ModuleRegistry();

    public final List modules = new ArrayList<>();

    public final synchronized void register(SdkModule module) {
        this.modules.add(module);
    }
}
