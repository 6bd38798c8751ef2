/*
 * Turns a received byte buffer into one boolean for the sink: a null or zero-capacity buffer gives
 * false, otherwise the first byte decides.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BooleanBufferReader implements BinaryMessageHandler {

   public final BooleanSink callback;

   public BooleanBufferReader(BooleanSink callback) {
      this.callback = callback;
   }

   @Override
   public final void consume(ByteBuffer json) {
      boolean b;
      if(json != null) {
         ((Buffer)json).rewind();
         // After the rewind, get() reads byte 0 whatever the buffer's earlier position was.
         b = json.capacity() != 0 && json.get() != 0;
      } else {
         b = false;
      }

      this.callback.accept(b);
   }
}
