/*
 * Immutable pair of a View and an int position, with value equality so it can serve as a map key.
 */
package app.core;

import android.view.View;

public final class ViewPosition
{
  public final int position;
  public final View view;

  /**
   * view must not be null, since equals and hashCode call its methods.
   */
  public ViewPosition(View view, int position)
  {
    this.view = view;
    this.position = position;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof ViewPosition))
    {
      return false;
    }
    ViewPosition other = (ViewPosition) o;
    return this.position == other.position && this.view.equals(other.view);
  }

  @Override
  public final int hashCode()
  {
    // Example: a view hash of 5 and a position of 2 give (5 + 31) * 31 + 2 = 1118; equal pairs
    // always produce the same hash.
    return (this.view.hashCode() + 31) * 31 + this.position;
  }
}
