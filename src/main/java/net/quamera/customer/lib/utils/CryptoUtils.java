/*
 * Static string helpers for an MD5 hex digest and UTF-8 URL encoding. Each catches its checked
 * exception and returns a fallback value.
 */
package net.quamera.customer.lib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {

	private CryptoUtils() {
	}

	public final static String md5(final String s) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			final byte messageDigest[] = digest.digest();

			// Create Hex String
			final StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF maps a negative byte to 0..255. For example, byte -1 gives
				// "ff" and byte 10 gives "a", which is padded to "0a", so the result is 32 hex
				// characters.
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		}
		catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only if the MD5 algorithm is unavailable.
		return "";
	}

	public final static String urlEncode(final String s) {
		String encodedString = null;
		try {
			encodedString = URLEncoder.encode(s, "UTF-8");
		}
		catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Null is returned only if UTF-8 were unsupported.
		return encodedString;
	}

}
