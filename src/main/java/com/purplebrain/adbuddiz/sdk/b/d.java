package com.purplebrain.adbuddiz.sdk.b;

/**
 * A saved ad that h.d.b cannot decode.
 */
public class d extends Exception {
}
