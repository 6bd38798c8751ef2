/*
 * Single method mapping a CharSequence and a start index to an int.
 */
package app.core;

public interface CharSequenceSearch {
    int indexOf(CharSequence charSequence, int startIndex);
}
