package app.core;

import android.widget.Toast;

import com.meldero.maiyou.chat.ReportUserActivity;

/**
 * Shows the outcome of the user report on its screen: kind 0 (accepted) shows the message and
 * closes the screen; kind 1 (failed) shows the message and lets the user submit again.
 */
public final class ReportUserUiTask implements Runnable {
    public final int kind;
    public final CallbackDispatcher dispatcher;
    public final String message;

    public ReportUserUiTask(int kind, CallbackDispatcher dispatcher, String message) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public final void run() {
        ReportUserActivity activity = (ReportUserActivity) dispatcher.target;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (kind == 0) {
            activity.finish();
        } else {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setText("提交");
        }
    }
}
