package app.core;

import android.view.KeyEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Offers key events to the engine on "flutter/keydata": each event is a packet of seven
 * little-endian longs (character byte count, time in microseconds, type 0 down / 1 up / 2
 * repeat, physical key, logical key, synthesized, device type 0 keyboard) and the character's
 * UTF-8 bytes. Keys are given in the Android key plane (scan code and key code). The answer is a
 * single byte: handled or not. The keys held down are kept in pressed (physical to logical).
 */
public final class KeyChannelHandler implements KeyHandler {
    public static final long ANDROID_PLANE = 0x01100000000L;
    public final MessageChannel messenger;
    public final HashMap<Long, Long> pressed = new HashMap<>();

    public KeyChannelHandler(MessageChannel messenger) {
        this.messenger = messenger;
    }

    @Override
    public void handle(KeyEvent event, BooleanSink sink) {
        int unicode = event.getUnicodeChar();
        byte[] character = unicode <= 0 ? new byte[0] : new String(Character.toChars(unicode)).getBytes(StandardCharsets.UTF_8);
        long type = event.getAction() == KeyEvent.ACTION_UP ? 1 : event.getRepeatCount() > 0 ? 2 : 0;
        long physical = ANDROID_PLANE | event.getScanCode();
        long logical = ANDROID_PLANE | event.getKeyCode();
        if (type == 1) {
            pressed.remove(physical);
        } else {
            pressed.put(physical, logical);
        }
        ByteBuffer packet = ByteBuffer.allocateDirect(7 * 8 + character.length).order(ByteOrder.LITTLE_ENDIAN);
        packet.putLong(character.length);
        packet.putLong(event.getEventTime() * 1000L);
        packet.putLong(type);
        packet.putLong(physical);
        packet.putLong(logical);
        packet.putLong(0);
        packet.putLong(0);
        packet.put(character);
        packet.flip();
        messenger.send("flutter/keydata", packet, new BooleanBufferReader(sink));
    }
}
