/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): a listener of the
 * manager's, a p.
 */
package com.purplebrain.adbuddiz.sdk.d;

class f implements p {
	final a_2 manager;

	f(a_2 pManager) {
		manager = pManager;
	}
}
