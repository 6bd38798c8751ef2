package com.aliyun.emas.apm.platforminfo;

import com.aliyun.emas.apm.components.Component;

/**
 * A library's name and version, registered into the set the user agent is built from.
 */
public final class LibraryVersionComponent {
    /** Reads a library's version from the app's context. */
    public interface a<T> {
        String a(T context);
    }

    private final String name;
    private final String version;

    private LibraryVersionComponent(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Component<LibraryVersionComponent> create(String name, String version) {
        return Component.intoSet(new LibraryVersionComponent(name, version), LibraryVersionComponent.class);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
