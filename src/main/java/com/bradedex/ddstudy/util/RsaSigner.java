/*
 * Signs UTF-8 text with SHA1withRSA using a Base64-encoded PKCS#8 RSA private key, and returns the
 * signature as Base64.
 */
package com.bradedex.ddstudy.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RsaSigner {

	public static String sign(String text, String key) {
		String sign = null;
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(key));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signet = java.security.Signature
					.getInstance("SHA1WithRSA");

			signet.initSign(priKey);
			signet.update(text.getBytes("UTF-8"));

			byte[] signed = signet.sign();
			sign = Base64.encode(signed);

		} catch (Exception e) {
			// Any failure, such as an undecodable key or an unknown algorithm, is only printed, so
			// the caller gets null instead of an exception.
			e.printStackTrace();
		}

		return sign;
	}
}
