package app.core;

import java.nio.ByteBuffer;

/**
 * Turns method calls and their answers into the bytes a method channel sends, and back.
 */
public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    /** The result of an answer; an error answer is thrown as a ChannelException. */
    Object decodeEnvelope(ByteBuffer envelope);
}
