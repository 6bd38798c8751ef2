package app.core;

import android.view.MenuItem;

/**
 * The form in which a provider is registered with a menu host; it passes calls to the provider.
 */
public final class MenuProviderHolder implements MenuProvider {
    public final MenuProvider delegate;

    public MenuProviderHolder(MenuProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        return this.delegate.onMenuItemSelected(item);
    }
}
