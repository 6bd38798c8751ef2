/*
 * Turns proximity sensor readings into near or far notices, posted through a Handler bound to the
 * looper of the thread that built this listener.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

public final class ProximitySensorListener implements SensorEventListener {
    public final ProximityCallback listener;
    public final Handler handler;

    public ProximitySensorListener(Context context, ProximityCallback listener, IndexHolder holder) {
        this.listener = listener;
        this.handler = new Handler();
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float proximityValue = sensorEvent.values[0];
        if (this.listener != null) {
            Handler handler = this.handler;
            int i = 0;
            // Readings up to 45 post true and readings of 450 or more post false; values in
            // between post nothing. Example: 10 posts true, 100 nothing, 500 false.
            if (proximityValue <= 45.0f) {
                handler.post(new DispatchRunnable(true, i, this));
            } else if (proximityValue >= 450.0f) {
                handler.post(new DispatchRunnable(false, i, this));
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
