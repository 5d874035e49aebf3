/*
 * Gives a new Date set to the current time on each call.
 */
package com.purplebrain.adbuddiz.sdk.h;

import java.util.Date;

/**
 * The SDK's clock.
 */
public final class f {
	public static Date a() {
		return new Date();
	}
}
