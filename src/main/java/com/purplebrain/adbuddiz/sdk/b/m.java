package com.purplebrain.adbuddiz.sdk.b;

/**
 * No ad to show now.
 */
public class m extends Exception {
}
