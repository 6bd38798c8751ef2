/*
 * A Runnable that, when run, hands a stored target and payload to one of seven static handlers
 * picked by the type code. Codes 0, 2 and 4 send a PrivacySetting to a handlePrivacySetting
 * method. Codes 1, 3 and 5 and the fallback send a String to a handleResult method.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;

public final class TaskDispatcher implements Runnable {
    // Selects which target handler is run.
    public final int type;
    public final Object target;
    /**
     * Typed Object because its class depends on type; it is cast only inside run(), so a mismatch
     * surfaces as ClassCastException on whatever thread runs the task.
     */
    public final Object payload;

    public TaskDispatcher(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                GroupMemberActivity$1.handlePrivacySetting((GroupMemberActivity$1) target, (PrivacySetting) payload);
                break;
            case 1:
                GroupMemberActivity$2.handleResult((GroupMemberActivity$2) target, (String) payload);
                break;
            case 2:
                ManageGroupActivity$1.handlePrivacySetting((ManageGroupActivity$1) target, (PrivacySetting) payload);
                break;
            case 3:
                ManageGroupActivity$2.handleResult((ManageGroupActivity$2) target, (String) payload);
                break;
            case 4:
                SetGroupManagerActivity$1.handlePrivacySetting((SetGroupManagerActivity$1) target, (PrivacySetting) payload);
                break;
            case 5:
                SetGroupManagerActivity$2.handleResult((SetGroupManagerActivity$2) target, (String) payload);
                break;
            case 6:
            default:
                StartGroupMemberSelectActivity$2.handleResult((StartGroupMemberSelectActivity$2) target, (String) payload);
                break;
        }
    }
}
