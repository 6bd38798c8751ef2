/*
 * A Runnable that passes three stored strings to one of four static handleDetails methods, picked
 * by the type code. The stored callback goes along with them, cast to the class that method
 * expects.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.imsdk.v2.V2TIMValueCallback;

public final class ValueCallbackTask implements Runnable {
    // Selects which callback handler is run.
    public final int type;
    /**
     * Declared as V2TIMValueCallback but used here only as the handler's receiver after a cast;
     * none of its own callback methods are invoked in this class.
     */
    public final V2TIMValueCallback callback;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    public ValueCallbackTask(V2TIMValueCallback callback, String firstArg, String secondArg, String thirdArg, int type) {
        this.type = type;
        this.callback = callback;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Codes 3 and above, and negatives, all reach StartGroupMemberSelectActivity$2; the three
        // strings are forwarded in constructor order.
        switch (type) {
            case 0:
                GroupMemberActivity$2.handleDetails((GroupMemberActivity$2) callback, firstArg, secondArg, thirdArg);
                break;
            case 1:
                ManageGroupActivity$2.handleDetails((ManageGroupActivity$2) callback, firstArg, secondArg, thirdArg);
                break;
            case 2:
                SetGroupManagerActivity$2.handleDetails((SetGroupManagerActivity$2) callback, firstArg, secondArg, thirdArg);
                break;
            case 3:
            default:
                StartGroupMemberSelectActivity$2.handleDetails((StartGroupMemberSelectActivity$2) callback, firstArg, secondArg, thirdArg);
                break;
        }
    }
}
