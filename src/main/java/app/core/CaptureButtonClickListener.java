/*
 * Routes clicks to one of four static CaptureLayout handlers, chosen by an action code fixed at
 * construction, and passes the layout and the clicked view along.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CaptureLayout;

public final class CaptureButtonClickListener implements View.OnClickListener {

    public final int action;

    public final CaptureLayout layout;

    public CaptureButtonClickListener(CaptureLayout captureLayout, int action) {
        this.action = action;
        this.layout = captureLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        CaptureLayout layout = this.layout;
        // Codes 0, 1 and 2 pick handlers b, c and e; any other code, such as 3 or -1, falls
        // through to d.
        switch (action) {
            case 0:
                CaptureLayout.b(layout, view);
                return;
            case 1:
                CaptureLayout.c(layout, view);
                return;
            case 2:
                CaptureLayout.e(layout, view);
                return;
            default:
                CaptureLayout.d(layout, view);
                return;
        }
    }
}
