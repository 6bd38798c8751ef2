/*
 * When run, starts the card log screen from the held activity. The intent carries the group id,
 * account, display name and avatar URL as string extras. Being a Runnable, it can be posted and
 * run later; the activity stays referenced until then.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.meldero.maiyou.workbench.toptask.ToptaskCardLogsActivity;

/**
 * Opens the card change log of one member of a group.
 */
public final class MemberDetailsLauncher implements Runnable {
    public final Activity activity;
    public final String groupId;
    public final String txAccount;
    public final String displayName;
    public final String avatarUrl;

    public MemberDetailsLauncher(Activity activity, String groupId, String txAccount, String displayName, String avatarUrl) {
        this.activity = activity;
        this.groupId = groupId;
        this.txAccount = txAccount;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, ToptaskCardLogsActivity.class);
        // Each extra goes under its field's name as key; a null value is still put and reads back
        // as null.
        intent.putExtra("groupId", groupId);
        intent.putExtra("txAccount", txAccount);
        intent.putExtra("displayName", displayName);
        intent.putExtra("avatarUrl", avatarUrl);
        activity.startActivity(intent);
    }
}
