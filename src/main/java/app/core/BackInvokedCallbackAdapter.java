package app.core;

import android.window.OnBackInvokedCallback;

/**
 * Hands a system back gesture to the delegate that registered it.
 */
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final ServiceContext delegate;

    public BackInvokedCallbackAdapter(ServiceContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onBackInvoked() {
        delegate.onBackPressed();
    }
}
