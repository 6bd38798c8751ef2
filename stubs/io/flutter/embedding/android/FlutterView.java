package io.flutter.embedding.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import io.flutter.plugin.editing.TextInputPlugin;

import app.core.MessageChannel;

/**
 * Stand-in for the view that shows Flutter content. There is no engine: it is an empty frame that
 * holds its text input, the surface it renders to (f), an image view used while converting
 * surfaces (e), the messenger of the engine it shows and the display features it was told of.
 */
public class FlutterView extends FrameLayout {
    public final TextInputPlugin textInputPlugin;
    public FlutterImageView e;
    public Object f;
    private MessageChannel binaryMessenger;
    private Object displayFeatures;

    public FlutterView(Context context) {
        super(context);
        this.textInputPlugin = new TextInputPlugin((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public void setBinaryMessenger(MessageChannel messenger) {
        this.binaryMessenger = messenger;
    }

    public MessageChannel getBinaryMessenger() {
        return binaryMessenger;
    }

    public void setWindowInfoListenerDisplayFeatures(Object displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
