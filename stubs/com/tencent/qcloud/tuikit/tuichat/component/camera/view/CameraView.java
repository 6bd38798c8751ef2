package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The capture screen's body: the preview area, a switch-camera icon and the capture buttons. */
public class CameraView extends FrameLayout {
    private final ImageView focusView;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView switchCamera = new ImageView(context);
        switchCamera.setOnClickListener(v -> g(this, v));
        addView(switchCamera, new LayoutParams(96, 96));
        focusView = new ImageView(context);
        focusView.setVisibility(GONE);
        addView(focusView, new LayoutParams(120, 120));
        addView(new CaptureLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }

    /** Shows the focus mark where the preview was touched, for a moment. */
    public void showFocus(float x, float y) {
        focusView.setX(x - 60);
        focusView.setY(y - 60);
        focusView.setVisibility(VISIBLE);
        postDelayed(() -> f(this), 1000);
    }

    public boolean isFocusShown() {
        return focusView.getVisibility() == VISIBLE;
    }

    /** Hides the focus mark. */
    public static void f(CameraView view) {
        view.focusView.setVisibility(GONE);
    }

    /** Switches between the front and the back camera. */
    public static void g(CameraView view, View clicked) {
        CameraInterface.getInstance().switchCamera();
    }
}
