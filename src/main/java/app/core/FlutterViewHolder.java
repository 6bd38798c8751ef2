/*
 * Mutable holder for a single Flutter accessibility bridge reference.
 */
package app.core;

public final class FlutterViewHolder {
    public io.flutter.view.AccessibilityBridge view;
}
