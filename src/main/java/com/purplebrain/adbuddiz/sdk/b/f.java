package com.purplebrain.adbuddiz.sdk.b;

/**
 * A configuration that is not usable yet.
 */
public class f extends RuntimeException {
}
