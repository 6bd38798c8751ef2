/*
 * Empty subclass of the AndroidX FragmentManager that adds no members.
 */
package app.core;

public final class PlaceholderFragment extends androidx.fragment.app.FragmentManager {
}
