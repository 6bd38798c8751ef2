/*
 * Runnable that does one of two things to a custom group info fragment, chosen by mode. Mode 0
 * reloads the group profile through the parent fragment's private presenter while the hosting
 * activity is alive; any other mode resets the fragment's upload progress to zero.
 */
package app.core;

import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupInfoFragment;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupProfilePresenter;

import java.lang.reflect.Field;

public final class GroupInfoRefreshTask implements Runnable {
  public final int mode;
  
  public final CustomGroupInfoFragment fragment;
  
  public GroupInfoRefreshTask(CustomGroupInfoFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }
  
  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        // Skips the reload when the fragment has no activity or it is finishing.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing())
          try {
            // the presenter is private in the parent class, so it is read by reflection
            Field field = GroupInfoFragment.class.getDeclaredField("groupProfilePresenter");
            field.setAccessible(true);
            GroupProfilePresenter groupProfilePresenter = (GroupProfilePresenter)field.get(this.fragment);
            // A presenter that has not been created yet leaves the profile as it is.
            if (groupProfilePresenter != null)
              groupProfilePresenter.loadGroupProfile(this.fragment.groupId); 
          } catch (Exception exception) {
            // Any exception, such as a missing field or a failed cast, is logged and swallowed so
            // the task does not crash its caller.
            Logger2.e("CustomGroupInfoFragment", "Failed to refresh group info: " + exception.getMessage());
          }  
        return;
      default:
        this.fragment.updateUploadProgress(0);
        return;
    } 
  }
}
