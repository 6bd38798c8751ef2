/*
 * Picks a camera flash mode from an ordered preference list. It applies the mode to
 * Camera.Parameters only when the device supports it and it differs from the current mode.
 */
package app.core;

import android.hardware.Camera;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Helpers for camera flash-mode selection.
 */
public abstract class CameraFlashUtil {
    public static final int defaultMode = 0;
    private static final Pattern multiFlashModeValues = Pattern.compile(";");

    public static void setTorchMode(Camera.Parameters parameters, boolean modeOn) {
        List<String> supportedFlash = parameters.getSupportedFlashModes();
        String first;
        if (modeOn) {
            // Turning the light on prefers "torch" and falls back to "on" when torch is
            // unsupported.
            String[] modes = new String[]{"torch", "on"};
            first = findFirstSupported(supportedFlash, modes);
        } else {
            String[] modes = new String[]{"off"};
            first = findFirstSupported(supportedFlash, modes);
        }
        // When no preferred mode is supported, the parameters are left untouched.
        if (first != null) {
            String flashMode = parameters.getFlashMode();
            if (!first.equals(flashMode)) {
                parameters.setFlashMode(first);
            }
        }
    }

    /**
     * Returns the first desired value, in the caller's order, that the supported list contains; a
     * null list or no match gives null. For example, supported [off, on] with desired torch, on
     * gives "on".
     */
    public static String findFirstSupported(List supportedValues, String... desired) {
        Arrays.toString(desired);
        Objects.toString(supportedValues);
        if (supportedValues != null) {
            String[] desiredModes = desired;
            int i = 0;
            while (i < desiredModes.length) {
                String mode = desiredModes[i];
                if (supportedValues.contains(mode)) {
                    return mode;
                }

                ++i;
            }

            return null;
        }
        return null;
    }
}
