/*
 * Extends a plain Activity with a lifecycle registry that mirrors its callbacks, a lazily made
 * view model store and a back press dispatcher. Creation-side events are sent after the framework
 * callback and teardown-side events before it, so observers see the activity already set up or not
 * yet torn down.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import java.util.concurrent.Executor;

/**
 * An activity with its own lifecycle, view model store, back press dispatcher and fully drawn
 * report; the four ActivityLifecycleObserver kinds tie them to its lifecycle.
 */
public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    /** Holds the context (c) from creation until destroy. */
    public static final class ContextHolder {
        public Context c;
    }

    public final ContextHolder mContextAwareHelper = new ContextHolder();
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public final Executor mReportFullyDrawnExecutor = new FullyDrawnExecutor(this);
    /**
     * The fallback calls Activity's own onBackPressed through super, so it doesn't loop back into
     * the override below.
     */
    public final BackPressedDispatcher mOnBackPressedDispatcher = new BackPressedDispatcher(() -> super.onBackPressed());
    private CloseableCache viewModelStore;

    public ComponentActivity() {
        // Runs in the constructor, before onCreate dispatches any event.
        for (int kind = 0; kind < 4; kind++) {
            lifecycle.onEnter(new ActivityLifecycleObserver(this, kind));
        }
    }

    /** The state saved for pending activity results; this activity keeps none, so it is empty. */
    public static Bundle b(ComponentActivity activity) {
        return new Bundle();
    }

    @Override
    public AttachmentListener getLifecycle() {
        return lifecycle;
    }

    @Override
    public CloseableCache getViewModelStore() {
        ensureViewModelStore();
        return viewModelStore;
    }

    /**
     * Creates the store on first use; later calls return the same instance.
     */
    public void ensureViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new CloseableCache();
        }
    }

    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The context is stored before super.onCreate, so code run during creation can read it.
        mContextAwareHelper.c = this;
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Dispatched before super.onPause, the reverse of the order used for the start events.
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }
}
