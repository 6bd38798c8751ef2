/*
 * Error raised when setting a target fragment, built with code 1 and a message naming both
 * fragments and the request code.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class TargetFragmentException extends FragmentActionBase
{
  public TargetFragmentException(Fragment fragment, Fragment target, int requestCode)
  {
    super(1, fragment, "Attempting to set target fragment " + target + " with request code " + requestCode + " for fragment " + fragment);
  }
}
