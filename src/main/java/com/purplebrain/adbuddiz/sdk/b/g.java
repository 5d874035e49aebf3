package com.purplebrain.adbuddiz.sdk.b;

/**
 * No configuration yet, or the manager is not started.
 */
public class g extends Exception {
}
