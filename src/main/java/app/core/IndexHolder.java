/*
 * Holds one mutable int index, which starts at -1.
 */
package app.core;

public final class IndexHolder {
   public int index = -1;
}
