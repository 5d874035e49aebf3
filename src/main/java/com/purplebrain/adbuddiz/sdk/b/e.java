package com.purplebrain.adbuddiz.sdk.b;

/**
 * A request that could not start.
 */
public class e extends RuntimeException {
}
