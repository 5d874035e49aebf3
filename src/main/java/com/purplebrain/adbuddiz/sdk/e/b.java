package com.purplebrain.adbuddiz.sdk.e;

/**
 * The SDK's configuration: l and m are the width and height at which images are fetched.
 */
public class b {
	public int l;
	public int m;
}
