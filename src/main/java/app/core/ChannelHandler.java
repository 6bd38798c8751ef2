/*
 * Handles a binary reply from a message channel and routes it to a callback. The type value given
 * at construction decides how owner and callback are cast. Type 0 decodes the buffer with the
 * owner's decoder and passes it to a ResultCallback5. Every other type treats the reply as a
 * method-call result envelope for a ResultCallback9. Runtime exceptions from decoding or from the
 * callbacks are logged at SEVERE under a logger named after the owner, and never rethrown.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ChannelHandler
implements BinaryMessageHandler {
    /**
     * Selects the branch in consume. The owner and callback objects must be of the classes cast
     * for that branch, or consume throws ClassCastException.
     */
    public int type;
    public final Object owner;
    public final Object callback;

    @Override
    public final void consume(ByteBuffer byteBuffer) {
        switch (this.type) {
            case 0: {
                try {
                    ((ResultCallback5)this.callback).onResult(((MessageDecoder)((PolicyConsentManager)this.owner).gson).decode(byteBuffer));
                }
                catch (RuntimeException runtimeException) {
                    Object name = ((PolicyConsentManager)this.owner).prefs;
                    Logger.getLogger("ChannelHandler#" + name).log(Level.SEVERE, "Failed to handle message reply", runtimeException);
                }
                return;
            }
        }
        try {
            // A null buffer means no handler replied, and it is reported as notImplemented instead
            // of being decoded.
            if (byteBuffer == null) {
                ((ResultCallback9)this.callback).notImplemented();
            } else {
                try {
                    ((ResultCallback9)this.callback).success(((MethodChannelEndpoint)this.owner).codec.decodeEnvelope(byteBuffer));
                }
                catch (ChannelException channelException) {
                    ((ResultCallback9)this.callback).error(channelException.code, channelException.getMessage(), channelException.details);
                }
            }
        }
        catch (RuntimeException runtimeException) {
            String name = ((MethodChannelEndpoint)this.owner).name;
            Logger.getLogger("ChannelHandler#" + name).log(Level.SEVERE, "Failed to handle method call result", runtimeException);
        }
    }

    public ChannelHandler(Object object, int n, Object object2) {
        this.type = n;
        this.owner = object;
        this.callback = object2;
    }

    /**
     * Fixes type 0, the plain message-reply path.
     */
    public ChannelHandler(PolicyConsentManager policyConsentManager, ResultCallback5 resultCallback5) {
        this(policyConsentManager, 0, resultCallback5);
    }
}
