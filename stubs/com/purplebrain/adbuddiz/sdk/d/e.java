/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): a listener of the
 * manager's, a j.
 */
package com.purplebrain.adbuddiz.sdk.d;

class e implements j {
	final a_2 manager;

	e(a_2 pManager) {
		manager = pManager;
	}
}
