/*
 * Computes the MD5 digest of a byte array and returns it as 32 lowercase hex characters. Any
 * exception is swallowed, and null is returned instead.
 */
package com.alvovik.neighbourmother.business.pay;

import java.security.MessageDigest;

/**
 * @ClassName: Md5Utils
 * @Description: Md5工具
 */
public class Md5Utils {
	private Md5Utils() {
	}

	public final static String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String s = null;
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(buffer);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int ind = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// ">>>" binds tighter than "&", and the byte is sign-extended to int first. For
				// byte -85 (0xAB) the int is 0xFFFFFFAB; shifting gives 0x0FFFFFFA, and masking
				// gives 0xA, so 'a' is written. The next line's 0xB then writes 'b'.
				str[ind++] = hexDigits[byte0 >>> 4 & 0xf];
				str[ind++] = hexDigits[byte0 & 0xf];
			}
			s = new String(str);
		} catch (Exception e) {
		}
		return s;
	}
}
