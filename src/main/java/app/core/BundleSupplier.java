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
                return androidx.fragment.app.FragmentActivity.e((androidx.fragment.app.FragmentActivity) this.source);
            default:
                return ((androidx.fragment.app.FragmentManager) this.source).ad();
        }
    }
}
