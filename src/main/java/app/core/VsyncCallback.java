/*
 * On each Choreographer frame, passes the delay since the frame's vsync, the owner's refresh
 * period and the stored vsync id to FlutterJNI.onVsync. It then stores itself in the owner's
 * frameCallback field.
 */
package app.core;

import android.view.Choreographer;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * VSync 回调，用于帧同步
 */
public final class VsyncCallback implements Choreographer.FrameCallback {
    public final DispatchEventTask owner;
    public long vsyncId;

    public VsyncCallback(DispatchEventTask owner, long vsyncId) {
        this.owner = owner;
        this.vsyncId = vsyncId;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // frameTimeNanos shares the System.nanoTime time base: for example, a vsync at 1,000,000
        // ns handled at 1,300,000 ns gives a 300,000 ns delay.
        long walltimeNanos = System.nanoTime() - frameTimeNanos;
        // A negative difference is clamped to 0, so the engine never gets a negative delay.
        if (walltimeNanos < 0) {
            walltimeNanos = 0;
        }
        DispatchEventTask owner = this.owner;
        ((FlutterJNI) owner.flutterJni).onVsync(walltimeNanos, owner.refreshPeriodNanos, this.vsyncId);
        this.owner.frameCallback = this;
    }
}
