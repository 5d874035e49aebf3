/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): a receiver of the dispatcher's events.
 */
package com.purplebrain.adbuddiz.sdk.d;

public interface p {
}
