package app.core;

import android.content.Context;
import android.hardware.Camera;

/**
 * Drives the device camera of a scan session: opens the camera queue.index names (the first
 * back camera while it is -1), starts and stops its preview, switches the torch and releases it.
 */
public final class SessionLoader {
    public final Context context;
    public IndexHolder queue;
    public Camera camera;
    public boolean previewing;

    public SessionLoader(Context context) {
        this.context = context;
    }

    public final void open() {
        int requested = queue == null ? -1 : queue.index;
        int id = requested;
        if (id < 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
        }
        camera = id >= 0 ? Camera.open(id) : Camera.open();
        if (camera == null) {
            throw new RuntimeException("Failed to open camera");
        }
    }

    /**
     * Lets the camera focus continuously where it can.
     */
    public final void configure() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }

    public final void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public final void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Turns the torch on or off; a camera without a torch is left as it is.
     */
    public final void setActive(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public final void close() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }
}
