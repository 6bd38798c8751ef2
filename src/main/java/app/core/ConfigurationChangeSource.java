/*
 * Lets a listener for configuration changes be added and later removed.
 */
package app.core;

public interface ConfigurationChangeSource {
    void addOnConfigurationChangedListener(PictureInPictureListener consumer);

    void removeOnConfigurationChangedListener(PictureInPictureListener consumer);
}
