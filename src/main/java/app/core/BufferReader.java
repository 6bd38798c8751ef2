/*
 * Reads fixed-width numbers from a SegmentBuffer's byte array at a moving cursor. Each read starts
 * at position and then advances it past the bytes used: 4 for an int, 8 for a long and 2 for a
 * short. Decoding of int and long is handed to AppUtils2, and no read compares position with
 * limit.
 */
package app.core;

public final class BufferReader {
    public static final int TOKEN_TYPE_4 = 4;
    public static final int TOKEN_TYPE_5 = 5;
    public static final int TOKEN_TYPE_6 = 6;
    public static final int TOKEN_TYPE_7 = 7;
    public static final int TOKEN_TYPE_8 = 8;
    public static final int TOKEN_TYPE_9 = 9;
    public static final int TOKEN_TYPE_10 = 10;
    public static final int TOKEN_TYPE_11 = 11;

    public final SegmentBuffer buffer;
    public int position;
    public final int limit;

    public BufferReader( SegmentBuffer segmentBuffer,int limit) {
         this.buffer = segmentBuffer;
         this.limit = limit;
      }
   public final int readInt() {
      byte[] data = this.buffer.data;
      int position = this.position;
      int directInt = AppUtils2.readInt(position,data);
      this.position += 4;
      return directInt;
   }

    public final long readLong() {
      byte[] data = this.buffer.data;
      int position = this.position;
      long directLong = AppUtils2.readLong(position,data);
      this.position += 8;
      return directLong;
   }

   public final short readShort() {
      byte[] data = this.buffer.data;
      int position = this.position;
      // The first byte is the high one. Bytes 0x01 0x02 give 258, and bytes 0xFF 0xFE give 0xFFFE,
      // which the short cast turns into -2.
      int value = ((data[position] & 255) << 8 | data[position + 1] & 255);
      short s = (short)value;
      this.position += 2;
      return s;
   }


}
