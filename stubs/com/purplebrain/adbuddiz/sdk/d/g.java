/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): a listener of the
 * manager's, a o.
 */
package com.purplebrain.adbuddiz.sdk.d;

class g implements o {
	final a_2 manager;

	g(a_2 pManager) {
		manager = pManager;
	}
}
