package com.purplebrain.adbuddiz.sdk.e.a;

/**
 * The checks an ad passes before it is shown: d against the current filters.
 */
public class g {
	public final d d = new d();
}
