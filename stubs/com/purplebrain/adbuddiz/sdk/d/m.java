/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): it would report a dismissed ad
 * and the one that followed it; it logs them.
 */
package com.purplebrain.adbuddiz.sdk.d;

import android.util.Log;

class m implements Runnable {
	final k dispatcher;
	final com.purplebrain.adbuddiz.sdk.e.a.a_2 dismissed;
	final com.purplebrain.adbuddiz.sdk.e.a.a_2 next;

	m(k pDispatcher, com.purplebrain.adbuddiz.sdk.e.a.a_2 pDismissed, com.purplebrain.adbuddiz.sdk.e.a.a_2 pNext) {
		dispatcher = pDispatcher;
		dismissed = pDismissed;
		next = pNext;
	}

	@Override
	public void run() {
		Log.i("AdBuddiz", "dismissed " + dismissed + " then " + next);
	}
}
