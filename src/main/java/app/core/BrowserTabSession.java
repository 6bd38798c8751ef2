/*
 * Holds a Custom Tabs service binding, its callback and the target component, and builds the
 * extras bundle sent with session requests. buildExtras copies the caller's extras and adds the
 * session id under the Custom Tabs session-id key only when that id is non-null.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

public final class BrowserTabSession {
  public final ICustomTabsCallback callback;
  
  public final ComponentName component;
  
  public final Object lock = new Object();
  
  public final ICustomTabsService service;
  
  public final PendingIntent sessionId = null;
  
  public BrowserTabSession(ICustomTabsService service, ServiceCallback callback, ComponentName component) {
    this.service = service;
    this.callback = callback;
    this.component = component;
  }
  
  /**
   * Returns a new bundle each time, so the caller's bundle is not modified, and null extras give a
   * bundle without the caller's entries.
   */
  public final Bundle buildExtras(Bundle extras) {
    Bundle bundle = new Bundle();
    if (extras != null)
      bundle.putAll(extras); 
    PendingIntent pendingIntent = this.sessionId;
    if (pendingIntent != null)
      bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent); 
    return bundle;
  }
}
