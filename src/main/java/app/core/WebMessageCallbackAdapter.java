/*
 * Adapts a framework WebMessagePort callback to the androidx compat callback, wrapping the port
 * and converting the message before forwarding. Every mode value forwards in the same way.
 */
package app.core;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

public final class WebMessageCallbackAdapter extends WebMessagePort.WebMessageCallback {
  public final int mode;
  
  public final androidx.webkit.WebMessagePortCompat.WebMessageCallbackCompat callback;
  
  public WebMessageCallbackAdapter(androidx.webkit.WebMessagePortCompat.WebMessageCallbackCompat callback, int mode) {
    this.mode = mode;
    this.callback = callback;
  }
  
  @Override
  public final void onMessage(WebMessagePort port, WebMessage message) {
    switch (this.mode) {
      case 0:
        // A new port wrapper is made for each message.
        this.callback.onMessage(new androidx.webkit.internal.WebMessagePortImpl(port), androidx.webkit.internal.WebMessagePortImpl.frameworkMessageToCompat(message));
        return;
      default:
        this.callback.onMessage(new androidx.webkit.internal.WebMessagePortImpl(port), androidx.webkit.internal.WebMessagePortImpl.frameworkMessageToCompat(message));
        return;
    } 
  }
}
