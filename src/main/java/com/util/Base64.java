package com.util;

/**
 * Base64 decoding for Loading.initParaMap, handed on to android.util.Base64.
 */
public class Base64 {
	public static byte[] decode(byte[] input, int offset, int len, int flags) {
		return android.util.Base64.decode(input, offset, len, flags);
	}
}
