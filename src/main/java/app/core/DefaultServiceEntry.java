package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The service that builds the main-thread dispatcher: blocks go to the main looper's queue.
 */
public final class DefaultServiceEntry implements ItemSource3 {
    @Override
    public ItemResult create(List items) {
        Handler handler = new Handler(Looper.getMainLooper());
        return new ItemResult() {
            @Override
            public void dispatch(ClassLoaderHolder context, Runnable block) {
                handler.post(block);
            }
        };
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE / 2;
    }

    @Override
    public String getName() {
        return "Main dispatcher on the main looper";
    }
}
