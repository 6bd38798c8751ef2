package app.core;

import android.widget.Toast;

import com.meldero.maiyou.chat.ReportMessageActivity;

/**
 * Shows the outcome of the message report on its screen: kind 1 (accepted) shows the message and
 * closes the screen; kind 0 (failed) shows the message and lets the user submit again.
 */
public final class ReportMessageUiTask implements Runnable {
    public final int kind;
    public final CallbackDispatcher dispatcher;
    public final String message;

    public ReportMessageUiTask(int kind, CallbackDispatcher dispatcher, String message) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public final void run() {
        ReportMessageActivity activity = (ReportMessageActivity) dispatcher.target;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (kind == 1) {
            activity.finish();
        } else {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setText("提交");
        }
    }
}
