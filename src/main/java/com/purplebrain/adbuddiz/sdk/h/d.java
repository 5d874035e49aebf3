package com.purplebrain.adbuddiz.sdk.h;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The encoding of the saved ads: Base64 of the UTF-8 text.
 */
public final class d {
	public static String c(String pText) {
		return Base64.getEncoder().encodeToString(pText.getBytes(StandardCharsets.UTF_8));
	}

	public static String b(String pText) throws com.purplebrain.adbuddiz.sdk.b.d {
		try {
			return new String(Base64.getDecoder().decode(pText), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new com.purplebrain.adbuddiz.sdk.b.d();
		}
	}
}
