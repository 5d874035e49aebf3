/*
 * Wraps the orientation of the AdBuddiz context in filters; AdBuddiz.setContext must run first or
 * this throws.
 */
package com.purplebrain.adbuddiz.sdk.h.a;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.e.f;

/**
 * The device's current filters.
 */
public final class d {
	public static f a() {
		return new f(AdBuddiz.getContext().getResources().getConfiguration().orientation);
	}
}
