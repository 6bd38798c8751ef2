package app.core;

import com.meldero.maiyou.main.MainActivity;

/**
 * A main screen registered with the IM listener registry, so connection and sync events reach
 * its title bar.
 */
public final class RegistryItem {
    public final MainActivity activity;

    public RegistryItem(MainActivity activity) {
        this.activity = activity;
    }
}
