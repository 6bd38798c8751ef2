package io.flutter.plugin.platform;

/**
 * Stand-in for an engine-side object of the platform plugin, under the short name the app's merged
 * code calls it by; a task posted to the main thread hands it a flag. No engine runs here, so the
 * flag goes nowhere.
 */
public class b {

    public void j(boolean flag) {
    }
}
