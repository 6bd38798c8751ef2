/*
 * Holds a version as three numbers and a suffix, orders versions by their numbers alone, and
 * prints them in dotted form.
 */
package app.core;

/**
 * A version number major.minor.patch with its suffix ("" when there is none); versions compare
 * by their numbers.
 */
public final class VersionInfo implements Comparable<VersionInfo> {
    public static final Object companion = new Object();

    public final int major;
    public final int minor;
    public final int patch;
    public final String description;

    public VersionInfo(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
    }

    /**
     * Compares major first, then minor, then patch; the suffix plays no part, so 1.2.3-beta and
     * 1.2.3 compare as equal.
     */
    @Override
    public final int compareTo(VersionInfo other) {
        if (major != other.major) {
            return Integer.compare(major, other.major);
        }
        if (minor != other.minor) {
            return Integer.compare(minor, other.minor);
        }
        return Integer.compare(patch, other.patch);
    }

    @Override
    public final String toString() {
        // Gives 1.2.3 for an empty suffix and 1.2.3-rc for suffix rc; a null description throws
        // here.
        return major + "." + minor + "." + patch + (description.isEmpty() ? "" : "-" + description);
    }
}
