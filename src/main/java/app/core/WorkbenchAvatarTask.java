/*
 * Runnable that does one of two things to a group-creation activity, picked by type: 0 clips the
 * avatar image to an outline built from its current size, and any other value shows an upload
 * progress message.
 */
package app.core;

import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;

public final class WorkbenchAvatarTask implements Runnable {
    public final int type;

    public final CreateWorkbenchGroupActivity activity;

    @Override
    public final void run() {
        int i = this.type;
        CreateWorkbenchGroupActivity createWorkbenchGroupActivity = this.activity;
        switch (i) {
            case 0:
                // Size is read when run; before layout both values may still be zero.
                int width = createWorkbenchGroupActivity.avatarImage.getWidth();
                int height = createWorkbenchGroupActivity.avatarImage.getHeight();
                createWorkbenchGroupActivity.avatarImage.setOutlineProvider(new AvatarOutlineProvider(createWorkbenchGroupActivity, width, height, 0));
                createWorkbenchGroupActivity.avatarImage.setClipToOutline(true);
                return;
            default:
                int defaultValue = CreateWorkbenchGroupActivity.NONE;
                createWorkbenchGroupActivity.showProgress("正在上传头像...");
                return;
        }
    }

    public WorkbenchAvatarTask(CreateWorkbenchGroupActivity createWorkbenchGroupActivity, int i) {
        this.type = i;
        this.activity = createWorkbenchGroupActivity;
    }
}
