/*
 * Object factory for the TUI core that answers four lookups with the camera and microphone
 * permission strings and the tip strings supplied at construction.
 */
package app.core;

import android.text.TextUtils;

import com.meldero.maiyou.MaiyouApplication;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;

import java.util.Map;

public final class PermissionTipsFactory implements ITUIObjectFactory {

    public final String cameraPermissions;

    public final String microphonePermissions;

    public final String cameraPermissionsTip;

    public final String microphonePermissionsTip;

    public PermissionTipsFactory(String cameraPermissions, String microphonePermissions,
        String cameraPermissionsTip, String microphonePermissionsTip) {
        this.cameraPermissions = cameraPermissions;
        this.microphonePermissions = microphonePermissions;
        this.cameraPermissionsTip = cameraPermissionsTip;
        this.microphonePermissionsTip = microphonePermissionsTip;
    }

    /**
     * Returns the stored strings themselves, and nothing is built per call.
     */
    @Override
    public final Object onCreateObject(String objectName, Map<String,Object> param) {
        int state = MaiyouApplication.defaultValue;
        // Names must match exactly, including case, and param is never read.
        if (TextUtils.equals(objectName,"CameraPermissions")) {
            return cameraPermissions;
        } else if (TextUtils.equals(objectName,"MicrophonePermissions")) {
            return microphonePermissions;
        } else if (TextUtils.equals(objectName,"CameraPermissionsTip")) {
            return cameraPermissionsTip;
        } else if (TextUtils.equals(objectName,"MicrophonePermissionsTip")) {
            return microphonePermissionsTip;
        }
        // Any other name, including null, gets null back, so the caller receives no object for it.
        return null;
    }
}
