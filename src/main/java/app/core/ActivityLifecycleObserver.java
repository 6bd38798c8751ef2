/*
 * Reacts to lifecycle events of a ComponentActivity, with kind choosing one of four behaviours for
 * the same activity: teardown on destroy, cancelling queued input on stop, preparing the view
 * model store, or wiring the platform back dispatcher on create. Each instance handles one kind,
 * so one activity uses several instances with different kind values to get all four.
 */
package app.core;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

public final class ActivityLifecycleObserver implements LifecycleObserver2 {

    public final int kind;
    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        Activity activity;
        View decorView;
        // Kinds 0, 1 and the default case act on one event each and ignore every other event; kind
        // 2 acts on any event it receives.
        switch (this.kind) {
            case 0:
                if (event == LifecycleEvent.ON_DESTROY) {
                    this.activity.mContextAwareHelper.c = null;
                    // The view model store is closed only when the activity is really finishing;
                    // during a configuration change it is kept so the recreated activity can reuse
                    // it.
                    if (!this.activity.isChangingConfigurations()) {
                        this.activity.getViewModelStore().closeAll();
                    }
                    FullyDrawnExecutor fullyDrawnExecutor = (FullyDrawnExecutor) this.activity.mReportFullyDrawnExecutor;
                    activity = fullyDrawnExecutor.e;
                    // The pending callback and the draw listener are both removed from the decor
                    // view of the activity held in the executor, so neither runs after destroy.
                    activity.getWindow().getDecorView().removeCallbacks(fullyDrawnExecutor);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(fullyDrawnExecutor);
                    return;
                }
                return;
            case 1:
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = this.activity.getWindow();
                    if (window != null) {
                        // peekDecorView does not create a decor view, so an activity whose window
                        // never built one is left alone.
                        decorView = window.peekDecorView();
                    } else {
                        decorView = null;
                    }
                    if (decorView != null) {
                        decorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ComponentActivity componentActivity = this.activity;
                componentActivity.ensureViewModelStore();
                // The store is ensured before onExit receives this observer.
                componentActivity.getLifecycle().onExit(this);
                return;
            default:
                if (event == LifecycleEvent.ON_CREATE) {
                    // OnBackInvokedDispatcher exists from API 33, so nothing is wired on older
                    // versions. The owner must be a ComponentActivity or the cast fails.
                    if (Build.VERSION.SDK_INT >= 33) {
                        BackPressedDispatcher backPressedDispatcher = this.activity.mOnBackPressedDispatcher;
                        OnBackInvokedDispatcher invoker = ((ComponentActivity) owner).getOnBackInvokedDispatcher();
                        backPressedDispatcher.f = invoker;
                        backPressedDispatcher.d(backPressedDispatcher.h);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
