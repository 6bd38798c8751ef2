package app.core;

/**
 * The top-task cards of a group as the server gives them (the answer to getToptaskCards); its
 * fields are read by whoever shows the cards.
 */
public final class TopTaskCards {
}
