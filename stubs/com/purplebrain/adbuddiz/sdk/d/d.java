/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): a listener of the
 * manager's, a g.i.
 */
package com.purplebrain.adbuddiz.sdk.d;

class d implements com.purplebrain.adbuddiz.sdk.g.i {
	final a_2 manager;

	d(a_2 pManager) {
		manager = pManager;
	}
}
