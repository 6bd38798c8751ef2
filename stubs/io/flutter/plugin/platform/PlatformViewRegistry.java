package io.flutter.plugin.platform;

/**
 * Stand-in: where platform view factories are registered.
 */
public interface PlatformViewRegistry {
}
