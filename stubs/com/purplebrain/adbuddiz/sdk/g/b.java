/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): the listener that the ad request hands its ad.
 */
package com.purplebrain.adbuddiz.sdk.g;

public interface b {
}
