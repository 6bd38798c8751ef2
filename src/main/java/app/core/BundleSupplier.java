/*
 * Supplies a saved-state Bundle from one of three sources, chosen by type. Type 0 defers to
 * ComponentActivity.b, type 1 takes the FragmentActivity's support fragment manager, and any other
 * type uses the source itself as a FragmentManager.
 */
package app.core;

import android.os.Bundle;

public final class BundleSupplier implements BundleProvider {
    public final int type;
    public final Object source;

    public BundleSupplier(Object obj, int type) {
        this.type = type;
        this.source = obj;
    }

    @Override
    public final Bundle getExtras() {
        switch (this.type) {
            case 0:
                return ComponentActivity.b((ComponentActivity) this.source);
            case 1:
                return fragmentState(((androidx.fragment.app.FragmentActivity) this.source).getSupportFragmentManager());
            default:
                return fragmentState((androidx.fragment.app.FragmentManager) this.source);
        }
    }

    /** The fragments' saved state, under the key the fragment library restores it from. */
    private static Bundle fragmentState(androidx.fragment.app.FragmentManager manager) {
        Bundle bundle = new Bundle();
        // saveAllState is invoked by name with no arguments, and whatever it returns is stored as
        // the Parcelable.
        bundle.putParcelable("android:support:fragments", (android.os.Parcelable) HiddenCalls.call(
                androidx.fragment.app.FragmentManager.class, manager, "saveAllState", new Class<?>[0]));
        return bundle;
    }
}
