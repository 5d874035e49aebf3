/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): the ad request's listener.
 */
package com.purplebrain.adbuddiz.sdk.g;

public interface i {
}
