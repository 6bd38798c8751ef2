package app.core;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An engine's messenger: the channels' readers are kept by channel name, and the messages the
 * engine delivers (messageHandler) go to the reader of their channel, on a background thread when
 * the reader came with a task queue. No Dart program runs in this build, so a message sent to the
 * Dart side finds no listener there and its callback gets the empty answer (null) on the main
 * thread.
 */
public final class DartExecutor implements MessengerHost {
    public final FlutterJNI flutterJni;
    public final AssetManager assets;
    public final long engineId;
    public final IncomingMessages messageHandler = new IncomingMessages();
    public final HashMap<String, Object[]> readers = new HashMap<>();
    public final ExecutorService background = newBackground();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DartExecutor(FlutterJNI flutterJni, AssetManager assets, long engineId) {
        this.flutterJni = flutterJni;
        this.assets = assets;
        this.engineId = engineId;
    }

    private static ExecutorService newBackground() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    @Override
    public void send(String channel, ByteBuffer message, final BinaryMessageHandler callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.consume(null);
                }
            });
        }
    }

    /** A token for subscribe: readers given with it run on the background thread. */
    @Override
    public MultiTaskHelper getConnection() {
        return new MultiTaskHelper();
    }

    @Override
    public void subscribe(String channel, ByteBufferReader reader, MultiTaskHelper queue) {
        synchronized (readers) {
            if (reader == null) {
                readers.remove(channel);
            } else {
                readers.put(channel, new Object[]{reader, queue});
            }
        }
    }

    /** Sets the channel's reader without a task queue; a null reader removes it. */
    @Override
    public void unsubscribe(String channel, ByteBufferReader reader) {
        subscribe(channel, reader, null);
    }

    /** Takes the messages that come from the engine for the app's channels. */
    public final class IncomingMessages {
        public void handleMessageFromDart(String channel, final ByteBuffer message, final ReadContext reply) {
            Object[] entry;
            synchronized (readers) {
                entry = readers.get(channel);
            }
            if (entry == null) {
                reply.reply(null);
                return;
            }
            final ByteBufferReader reader = (ByteBufferReader) entry[0];
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    try {
                        reader.read(message, reply);
                    } catch (IOException | RuntimeException e) {
                        reply.reply(null);
                    }
                }
            };
            if (entry[1] != null) {
                background.execute(delivery);
            } else {
                delivery.run();
            }
        }
    }
}
