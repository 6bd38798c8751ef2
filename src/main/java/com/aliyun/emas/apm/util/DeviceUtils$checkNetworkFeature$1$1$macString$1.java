/*
 * Function object that turns one byte into a two-character uppercase hexadecimal string, given a
 * byte directly or any Number.
 */
package com.aliyun.emas.apm.util;

import java.util.Arrays;

import app.core.FunctionBase;
import app.core.ValueMapper2;

final class DeviceUtils$checkNetworkFeature$1$1$macString$1 extends FunctionBase implements ValueMapper2 {
  public static final DeviceUtils$checkNetworkFeature$1$1$macString$1 INSTANCE = new DeviceUtils$checkNetworkFeature$1$1$macString$1();

  public DeviceUtils$checkNetworkFeature$1$1$macString$1() {
    super(1);
  }

  public final CharSequence invoke(byte it) {
    // %02X pads to two digits and treats a Byte as unsigned: 10 gives "0A" and -1 gives "FF".
    String format = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(it)}, 1));
    return format;
  }

  @Override
  public Object invoke(Object obj) {
    // The generic entry narrows any Number to a byte before formatting, so 256 becomes 0 and
    // yields "00".
    return invoke(((Number) obj).byteValue());
  }

}
