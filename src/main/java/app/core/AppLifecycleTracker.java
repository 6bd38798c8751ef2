/*
 * Keeps a process-wide count of resumed activities and reports the first resume to a lifecycle
 * registry, which the single shared instance exposes as its lifecycle. Later first resumes cancel
 * a delayed pause runnable through the handler instead, so the handler must be assigned before
 * then.
 */
package app.core;

import android.os.Handler;

public final class AppLifecycleTracker implements LifecycleOwner {
  public static final AppLifecycleTracker INSTANCE = new AppLifecycleTracker();
  
  public Handler handler;
  
  public final ProviderHolder lifecycleCallback;
  
  public final LifecycleRegistry registry;
  
  public int resumedCount;
  
  public final ActivityRunnable delayedPause;
  
  public int startedCount;
  
  /**
   * Starts true so that the very first resume sends ON_RESUME to the registry.
   */
  public boolean pendingResume = true;
  
  public boolean pendingStop = true;
  
  public AppLifecycleTracker() {
    LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    this.registry = lifecycleRegistry;
    this.delayedPause = new ActivityRunnable(this, 9);
    this.lifecycleCallback = new ProviderHolder(this);
  }
  
  public final void activityResumed() {
    this.resumedCount++;
    // Only the step from zero to one resumed activity acts; additional resumed activities change
    // nothing but the count.
    if (this.resumedCount == 1)
      if (this.pendingResume) {
        this.registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
        this.pendingResume = false;
      } else {
        // When a resume was already reported, any pending delayed pause is cancelled rather than
        // sending ON_RESUME again; the handler is checked first because it is not set in the
        // constructor.
        Handler pauseHandler = this.handler;
        Preconditions.checkNotNull(pauseHandler);
        pauseHandler.removeCallbacks(this.delayedPause);
      }  
  }
  
  @Override
  public final AttachmentListener getLifecycle() {
    return this.registry;
  }
}
