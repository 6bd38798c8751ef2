package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** The buttons under the camera view: capture, then keep or drop what was taken, or go back. */
public class CaptureLayout extends LinearLayout {
    private final Button captureButton;
    private final Button cancelButton;
    private final Button confirmButton;
    private CaptureListener captureListener;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button returnButton = new Button(context);
        returnButton.setText("返回");
        returnButton.setOnClickListener(v -> d(this, v));
        captureButton = new Button(context);
        captureButton.setText("拍摄");
        captureButton.setOnClickListener(v -> e(this, v));
        cancelButton = new Button(context);
        cancelButton.setText("重拍");
        cancelButton.setOnClickListener(v -> b(this, v));
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> c(this, v));
        addView(returnButton);
        addView(captureButton);
        addView(cancelButton);
        addView(confirmButton);
        showCapture(true);
    }

    public void setCaptureListener(CaptureListener listener) {
        this.captureListener = listener;
    }

    private void showCapture(boolean capture) {
        captureButton.setVisibility(capture ? VISIBLE : GONE);
        cancelButton.setVisibility(capture ? GONE : VISIBLE);
        confirmButton.setVisibility(capture ? GONE : VISIBLE);
    }

    /** Drop what was taken. */
    public static void b(CaptureLayout layout, View view) {
        layout.showCapture(true);
        if (layout.captureListener != null) {
            layout.captureListener.onCancel();
        }
    }

    /** Keep what was taken. */
    public static void c(CaptureLayout layout, View view) {
        layout.showCapture(true);
        if (layout.captureListener != null) {
            layout.captureListener.onConfirm();
        }
    }

    /** Back. */
    public static void d(CaptureLayout layout, View view) {
        if (layout.captureListener != null) {
            layout.captureListener.onReturn();
        }
    }

    /** Take a picture. */
    public static void e(CaptureLayout layout, View view) {
        layout.showCapture(false);
        if (layout.captureListener != null) {
            layout.captureListener.onCapture();
        }
    }

    public interface CaptureListener {
        void onCapture();

        void onCancel();

        void onConfirm();

        void onReturn();
    }
}
