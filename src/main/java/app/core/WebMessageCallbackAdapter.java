package app.core;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

public final class WebMessageCallbackAdapter extends WebMessagePort.WebMessageCallback {
  public final int mode;
  
  public final WebMessageListener callback;
  
  public WebMessageCallbackAdapter(WebMessageListener callback, int mode) {
    this.mode = mode;
    this.callback = callback;
  }
  
  @Override
  public final void onMessage(WebMessagePort port, WebMessage message) {
    switch (this.mode) {
      case 0:
        // Each message gets a freshly wrapped port and a converted message before both reach the
        // listener.
        this.callback.onMessage(new WrappedMessagePort(port), WebMessageConverter.convert(message));
        return;
      default:
        this.callback.onMessage(new WrappedMessagePort(port), WebMessageConverter.convert(message));
        return;
    } 
  }
}
