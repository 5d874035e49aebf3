/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): the listener told when a configuration comes.
 */
package com.purplebrain.adbuddiz.sdk.d;

public interface j {
}
