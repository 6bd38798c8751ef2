/*
 * Static pass-through that sets the auto-cancel flag on the given ObjectAnimator and keeps no
 * state of its own.
 */
package app.core;

import android.animation.ObjectAnimator;

public abstract class AnimatorHelper2 {

    // ========================================
    // 二、动画操作
    // ========================================

    // 控制同一目标和属性的其他动画启动时是否自动取消本动画
    public static void setAutoCancel(ObjectAnimator animator, boolean cancel) {
        animator.setAutoCancel(cancel);
    }
}
