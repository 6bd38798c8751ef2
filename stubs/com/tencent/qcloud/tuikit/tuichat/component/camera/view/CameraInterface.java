package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

import android.graphics.Bitmap;

/** Stand-in for the device camera: it keeps the recording state and the file a recording goes to. */
public class CameraInterface {
    private static final CameraInterface INSTANCE = new CameraInterface();
    private String videoPath;
    private boolean recording;
    private int cameraFacing;

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    public void startRecord(String videoPath) {
        this.videoPath = videoPath;
        this.recording = true;
    }

    public boolean isRecording() {
        return recording;
    }

    public void stopRecord(StopRecordCallback callback) {
        b(this, callback);
    }

    public void switchCamera() {
        cameraFacing = 1 - cameraFacing;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    /** Ends the recording and hands its file to the callback. */
    public static void b(CameraInterface camera, StopRecordCallback callback) {
        if (!camera.recording) {
            return;
        }
        camera.recording = false;
        callback.recordResult(camera.videoPath, null);
    }

    public interface StopRecordCallback {
        void recordResult(String url, Bitmap firstFrame);
    }
}
