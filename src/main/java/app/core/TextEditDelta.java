package app.core;

/**
 * One change of an edited text: the text before, the range replaced and the new text, with the
 * selection and composing range after the change. A change of selection or composing range alone
 * leaves the range at -1 and the new text equal to the old.
 */
public final class TextEditDelta {
    public final CharSequence oldText;
    public final CharSequence deltaText;
    public final int deltaStart;
    public final int deltaEnd;
    public final int newSelectionStart;
    public final int newSelectionEnd;
    public final int newComposingStart;
    public final int newComposingEnd;

    public TextEditDelta(CharSequence oldText, int replacementStart, int replacementEnd, CharSequence replacement,
                         int selectionStart, int selectionEnd, int composingStart, int composingEnd) {
        this.oldText = oldText.toString();
        this.deltaText = replacement.toString();
        this.deltaStart = replacementStart;
        this.deltaEnd = replacementEnd;
        this.newSelectionStart = selectionStart;
        this.newSelectionEnd = selectionEnd;
        this.newComposingStart = composingStart;
        this.newComposingEnd = composingEnd;
    }

    public TextEditDelta(int selectionStart, int selectionEnd, CharSequence oldText, int composingStart, int composingEnd) {
        this.oldText = oldText.toString();
        this.deltaText = "";
        this.deltaStart = -1;
        this.deltaEnd = -1;
        this.newSelectionStart = selectionStart;
        this.newSelectionEnd = selectionEnd;
        this.newComposingStart = composingStart;
        this.newComposingEnd = composingEnd;
    }
}
