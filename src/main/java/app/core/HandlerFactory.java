package app.core;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {

  /**
   * Creates an asynchronous {@link Handler} that sends messages to the given {@link Looper}.
   */
  public static Handler createAsyncHandler(Looper looper) {
    // Handler.createAsync needs API level 28, and its messages are not held back by
    // synchronization barriers.
    return Handler.createAsync(looper);
  }
}
