/*
 * Supplies a Bundle of extras in one of two modes, fixed by which constructor ran. Built from a
 * ViewModelHolder, it registers itself under the key androidx.savedstate.Restarter and reports its
 * set of class names as the classes_to_restore string list. Built from an ActivityContext, it
 * calls getDelegate on that context and returns an empty Bundle.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SavedStateRestarter implements BundleProvider
{
    public final int kind;
    public final Object state;
    
    public SavedStateRestarter(final ActivityContext state) {
        this.kind = 0;
        this.state = state;
    }
    
    public SavedStateRestarter(final ViewModelHolder viewModelHolder) {
        this.kind = 1;
        // A LinkedHashSet keeps the names unique and in insertion order, and the ArrayList built
        // in getExtras preserves that order.
        this.state = new LinkedHashSet();
        // The holder gets this object while the constructor is still running, so kind and state
        // are assigned first.
        viewModelHolder.registerProvider("androidx.savedstate.Restarter", this);
    }
    
    @Override
    public final Bundle getExtras() {
        switch (this.kind) {
            default: {
                final Bundle bundle = new Bundle();
                ((ActivityContext)this.state).getDelegate();
                return bundle;
            }
            case 1: {
                final Bundle bundle2 = new Bundle();
                // The set is copied into a new ArrayList, so the Bundle holds a snapshot rather
                // than the live set.
                bundle2.putStringArrayList("classes_to_restore", new ArrayList((Set)this.state));
                return bundle2;
            }
        }
    }
}
