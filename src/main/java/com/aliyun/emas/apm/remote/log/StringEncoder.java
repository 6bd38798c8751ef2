/*
 * Encodes a string by taking its default-charset bytes and passing them to ByteCodec.encode.
 */
package com.aliyun.emas.apm.remote.log;

/**
 * 字符串编码器。
 */
public abstract class StringEncoder {

    public StringEncoder() {
	super();
    }

    public static String encode(String src) {
	byte[] tmp1 = src.getBytes();
	return ByteCodec.encode(tmp1);
    }

}
