package app.core;

/**
 * Receives the number confirmed in a round settings number dialog.
 */
public interface RoundSettingsCallback {
    void onValueChanged(int value);
}
