package app.core;

/**
 * The state of an edited text: the text, its selection and its composing range (-1 when none).
 */
public final class EditingState {
    public final String text;
    public final int selectionStart;
    public final int selectionEnd;
    public final int composingStart;
    public final int composingEnd;

    public EditingState(String text, int selectionStart, int selectionEnd, int composingStart, int composingEnd) {
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
