package io.flutter.plugin.editing;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for Flutter's text input: the input method manager and the connection last handed to
 * the keyboard.
 */
public class TextInputPlugin {
    public InputMethodManager mImm;
    public InputConnection lastInputConnection;

    public TextInputPlugin(InputMethodManager imm) {
        this.mImm = imm;
    }
}
