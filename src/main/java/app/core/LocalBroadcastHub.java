/*
 * Keeps a list of filter and receiver records behind its own lock. sendBroadcast matches the
 * intent under that lock, then posts one task to the main looper that gives a copy of the intent
 * to each match. Unregistering marks records dead, so a delivery already queued skips them.
 * register, unregister and broadcast forward unchanged, and obtain is the same as getInstance.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * In-process broadcasts: receivers registered here get the intents sent here, on the main
 * thread, after the sending call returns. Nothing leaves the process.
 */
public final class LocalBroadcastHub {
    /**
     * getInstance creates this lazily under the class lock, so one hub is shared by the whole
     * process.
     */
    public static LocalBroadcastHub instance;
    public final Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<ReceiverRecord> records = new ArrayList<>();

    public LocalBroadcastHub(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized LocalBroadcastHub getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the hub does not hold on
            // to an activity.
            instance = new LocalBroadcastHub(context.getApplicationContext());
        }
        return instance;
    }

    public static LocalBroadcastHub obtain(Context context) {
        return getInstance(context);
    }

    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (records) {
            ReceiverRecord record = new ReceiverRecord(filter, receiver);
            record.registered = true;
            records.add(record);
        }
    }

    public final void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (records) {
            // Walks backwards so that removing by index does not skip the next record; a receiver
            // registered several times loses every one of its records.
            for (int i = records.size() - 1; i >= 0; i--) {
                ReceiverRecord record = records.get(i);
                if (record.receiver == receiver) {
                    // A delivery already posted to this receiver is dropped.
                    record.dead = true;
                    records.remove(i);
                }
            }
        }
    }

    public final void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    /** Returns whether any receiver matched the intent. */
    public final boolean sendBroadcast(Intent intent) {
        // Matches are collected into a separate list under the lock, so receivers that register or
        // unregister inside onReceive do not change the list being delivered.
        final ArrayList<ReceiverRecord> matches = new ArrayList<>();
        synchronized (records) {
            for (ReceiverRecord record : records) {
                // IntentFilter.match returns a negative code when the intent does not match, and a
                // match category of zero or more when it does.
                if (record.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastHub") >= 0) {
                    matches.add(record);
                }
            }
        }
        if (matches.isEmpty()) {
            return false;
        }
        // Receivers get a copy, so changes the sender makes to its intent after this call returns
        // are not seen by them.
        final Intent delivered = new Intent(intent);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ReceiverRecord record : matches) {
                    if (!record.dead) {
                        record.receiver.onReceive(appContext, delivered);
                    }
                }
            }
        });
        return true;
    }

    public final boolean broadcast(Intent intent) {
        return sendBroadcast(intent);
    }
}
