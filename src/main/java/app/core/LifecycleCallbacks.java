package app.core;

/**
 * The monitors' own activity callbacks, registered once with the app next to the shared
 * dispatcher. They follow no activity event in this build: each monitor registers its own.
 */
public final class LifecycleCallbacks extends ActivityLifecycleAdapter {
}
