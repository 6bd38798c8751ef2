/*
 * Queue task that sends a ping carrying the stored offset and length on a Connection's writer.
 */
package app.core;

import java.io.IOException;

public final class ChannelWriteTask extends QueueTask {
   public final Connection channel;
   public final int offset;
   public final int length;

   public ChannelWriteTask(String name, Connection channel, int offset, int length) {
      super(name, true);
      this.channel = channel;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final long execute() {
      int offset = this.offset;
      int length = this.length;
      Connection channel = this.channel;

      try {
         channel.writer.ping(offset, length, true);
      } catch (IOException e) {
         channel.fail(e);
      }

      // Returns -1 on both the success and the failure path.
      return -1L;
   }
}
