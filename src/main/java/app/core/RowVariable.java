package app.core;

/**
 * A variable of a measure row (a layout edge or a slack) that rows weigh.
 */
public final class RowVariable {
}
