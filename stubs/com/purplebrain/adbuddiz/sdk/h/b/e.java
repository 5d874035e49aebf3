/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): runs the image fetcher.
 */
package com.purplebrain.adbuddiz.sdk.h.b;

public class e implements Runnable {
	final d fetcher;

	public e(d pFetcher) {
		fetcher = pFetcher;
	}

	@Override
	public void run() {
		fetcher.a();
	}
}
