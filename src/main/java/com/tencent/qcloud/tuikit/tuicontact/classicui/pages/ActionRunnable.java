/*
 * Runs one of two static handlers on the stored target, chosen by the integer type fixed at
 * construction.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

public final class ActionRunnable implements Runnable {
    // Selects which target action is run.
    public final int type;
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Type 0 goes to StartGroupMemberSelectActivity$1; every other value casts target to
        // AddMoreActivity and throws ClassCastException if it is another class.
        switch (type) {
            case 0:
                StartGroupMemberSelectActivity$1.handleLoaded((StartGroupMemberSelectActivity$1) target);
                break;
            default:
                AddMoreActivity.refreshView((AddMoreActivity) target);
                break;
        }
    }
}
