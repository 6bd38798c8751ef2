package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text end icon of a text field: its view fades and scales in while the field has focus
 * and text, and fades out otherwise; a click clears the text.
 */
public class AnimatedOwner extends ViewHolder {
    public final TextInputLayout textInputLayout;
    public AnimatorSet running;

    public AnimatedOwner(TextInputLayout textInputLayout) {
        super(textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon));
        this.textInputLayout = textInputLayout;
    }

    /** Shows or hides the icon with an animation; one already in that state ends at once. */
    public void animateIcon(boolean show) {
        boolean already = this.textInputLayout.isEndIconVisible() == show;
        if (this.running != null) {
            this.running.cancel();
        }
        ValueAnimator alpha = ValueAnimator.ofFloat(show ? 0.0f : 1.0f, show ? 1.0f : 0.0f);
        alpha.addUpdateListener(new ViewAnimatorUpdater(this, 0));
        AnimatorSet set = new AnimatorSet();
        if (show) {
            ValueAnimator scale = ValueAnimator.ofFloat(0.8f, 1.0f);
            scale.addUpdateListener(new ViewAnimatorUpdater(this, 1));
            set.playTogether(alpha, scale);
            this.textInputLayout.setEndIconVisible(true);
        } else {
            set.play(alpha);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    textInputLayout.setEndIconVisible(false);
                }
            });
        }
        this.running = set;
        set.start();
        if (already) {
            set.end();
        }
    }
}
