package app.core;

import android.os.CountDownTimer;

import com.meldero.maiyou.profile.AccountDeletionActivity;

/**
 * 60-second wait before a deletion code can be sent again; the send button shows the seconds
 * left and is re-enabled at the end.
 */
public final class SendCodeTimer extends CountDownTimer {
    public final AccountDeletionActivity activity;

    public SendCodeTimer(AccountDeletionActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setEnabled(false);
        activity.sendCodeButton.setText((millisUntilFinished / 1000L) + "秒后重新发送");
    }

    @Override
    public final void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText("发送验证码");
    }
}
