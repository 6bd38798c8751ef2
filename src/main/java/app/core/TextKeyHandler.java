package app.core;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers key events to the framework on "flutter/keyevent" (FlutterChannels) as JSON maps; the
 * answer map's "handled" tells whether it took the event, and no answer means it did not.
 */
public final class TextKeyHandler implements KeyHandler {
    public final FlutterChannels channels;

    public TextKeyHandler(FlutterChannels channels) {
        this.channels = channels;
    }

    @Override
    public void handle(KeyEvent event, final BooleanSink sink) {
        HashMap<String, Object> message = new HashMap<>();
        message.put("type", event.getAction() == KeyEvent.ACTION_UP ? "keyup" : "keydown");
        message.put("keymap", "android");
        message.put("flags", event.getFlags());
        message.put("plainCodePoint", event.getUnicodeChar(0));
        message.put("codePoint", event.getUnicodeChar());
        message.put("keyCode", event.getKeyCode());
        message.put("scanCode", event.getScanCode());
        message.put("metaState", event.getMetaState());
        message.put("source", event.getSource());
        message.put("deviceId", event.getDeviceId());
        message.put("repeatCount", event.getRepeatCount());
        channels.channel.sendMessage(message, new ResultCallback5() {
            @Override
            public void onResult(Object reply) {
                sink.accept(reply instanceof Map && Boolean.TRUE.equals(((Map) reply).get("handled")));
            }
        });
    }
}
