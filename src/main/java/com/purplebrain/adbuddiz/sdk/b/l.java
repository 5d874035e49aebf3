package com.purplebrain.adbuddiz.sdk.b;

/**
 * Ads are blocked for now.
 */
public class l extends Exception {
}
