/*
 * Holds one static method that accepts a friend profile button click listener.
 */
package app.core;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;

public abstract class FriendProfileHelper {
  public static void setButtonClickListener(FriendProfileLayout.OnButtonClickListener listener) {
  }
}
