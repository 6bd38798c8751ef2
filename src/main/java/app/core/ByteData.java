/*
 * Wraps a copied byte array so that equality, hashing and printing depend on the byte contents
 * rather than on array identity. Instances come from the length-taking constructor, or from of,
 * which copies a whole non-null array.
 */
package app.core;

import java.util.Arrays;

// 定义一个字节数据类，用于封装字节数组
public final class ByteData {
  /**
   * 创建一个新的字节数组
   * @param data 字节数组
   * @param length 字节数组的长度
   */
  public ByteData(byte[] data, int length) {
    // A negative length throws NegativeArraySizeException here, and a length beyond data.length
    // makes the following arraycopy throw.
    bytes = new byte[length];
    System.arraycopy(data, 0, bytes, 0, length);
  }

  public static ByteData of(byte[] data) {
    if (data == null) {
      throw new NullPointerException("data must be non-null");
    }
    return new ByteData(data, data.length);
  }

  // 内部字节数组
  public final byte[] bytes;

  /**
   * 比较两个字节数组是否相等
   * @param other 另一个字节数组
   * @return 如果两个字节数组相等，则返回true，否则返回false
   */
  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof ByteData)) {
      return false;
    }
    // Compares the arrays element by element, so two separate copies of {1, 2} are equal, and
    // hashCode below agrees with this.
    return Arrays.equals(((ByteData) other).bytes, this.bytes);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(bytes);
  }

  @Override
  public final String toString() {
    return "Bytes(" + ColorUtils.encodeHex(bytes) + ")";
  }
}
