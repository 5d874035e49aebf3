/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): the dispatcher of the manager's
 * events.
 */
package com.purplebrain.adbuddiz.sdk.d;

public class k {
	public p a = null;
	public o b = null;
}
