package io.flutter.view;

/**
 * Stand-in: what tells the accessibility services about Flutter's semantics tree; platform view
 * controllers keep it in their accessibility holder.
 */
public class AccessibilityBridge {
}
