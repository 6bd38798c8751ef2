package app.core;

import android.view.ViewGroup;

/**
 * One class in several roles, chosen by constructor: the no-argument one holds the animator
 * currently running (cancelled when the next starts) or a computed content value; the ViewGroup
 * one holds that group's overlay; the CodedOutputStream one writes message fields.
 */
public final class AnimatorHolder {
    public Object currentAnimator;
    public Object content;
    public Object overlay;
    /** As a message writer: the CodedOutputStream fields are written to. */
    public Object output;

    public AnimatorHolder() {
    }

    public AnimatorHolder(ViewGroup parent) {
        this.overlay = parent.getOverlay();
    }

    public AnimatorHolder(CodedOutputStream output) {
        this.output = output;
    }

    public final void writeFixed32(int fieldNumber, int value) {
        ((CodedOutputStream) output).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) {
        ((CodedOutputStream) output).writeFixed64(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        ((CodedOutputStream) output).writeUInt64(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString2 value) {
        ((CodedOutputStream) output).writeBytes(fieldNumber, value);
    }
}
