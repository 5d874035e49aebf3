package com.purplebrain.adbuddiz.sdk.e.a;

/**
 * The kinds of ad.
 */
public enum h {
	ADBUDDIZ
}
