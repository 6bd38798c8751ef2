package app.core;

import java.nio.ByteBuffer;

/**
 * A named method channel on a messenger: calls go out with invokeMethod, and the calls that come
 * in go to the handler set with setHandler, whose answer is encoded and sent back.
 */
public final class MethodChannelEndpoint {
    public final MessageChannel messenger;
    public final String name;
    public final MethodCodec codec;

    public MethodChannelEndpoint(MessageChannel messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Without a callback the answer is not read. */
    public void invokeMethod(String method, Object arguments, ResultCallback9 callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : new ChannelHandler(this, 1, callback));
    }

    /** A null handler removes the channel's handler. */
    public void setHandler(MethodCallHandler handler) {
        messenger.unsubscribe(name, handler == null ? null : new IncomingCalls(handler));
    }

    /** Decodes each call for the handler; a handler that throws answers with an error. */
    public final class IncomingCalls implements ByteBufferReader {
        public final MethodCallHandler handler;

        public IncomingCalls(MethodCallHandler handler) {
            this.handler = handler;
        }

        @Override
        public void read(ByteBuffer message, ReadContext reply) {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new Answer(reply));
            } catch (RuntimeException e) {
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        }
    }

    /** The answer to one incoming call, sent back through reply. */
    public final class Answer implements ResultCallback9, ResultCallback {
        public final ReadContext reply;

        public Answer(ReadContext reply) {
            this.reply = reply;
        }

        @Override
        public void success(Object result) {
            reply.reply(codec.encodeSuccessEnvelope(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }

        /** An empty answer tells the caller that the method is not there. */
        @Override
        public void notImplemented() {
            reply.reply(null);
        }
    }
}
