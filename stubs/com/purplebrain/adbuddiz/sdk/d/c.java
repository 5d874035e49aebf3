/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): a listener of the
 * manager's, a g.b.
 */
package com.purplebrain.adbuddiz.sdk.d;

class c implements com.purplebrain.adbuddiz.sdk.g.b {
	final a_2 manager;

	c(a_2 pManager) {
		manager = pManager;
	}
}
