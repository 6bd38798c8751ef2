package app.core;

/**
 * A thread of a heap dump, by the serial number its GC roots name it with.
 */
public final class ModuleInfo {
    public final int moduleId;

    public ModuleInfo(int moduleId) {
        this.moduleId = moduleId;
    }
}
