package com.purplebrain.adbuddiz.sdk.e;

/**
 * The filters an ad is shown under: the screen orientation, as in Configuration.orientation.
 */
public class f {
	public final int a;

	public f(int pOrientation) {
		a = pOrientation;
	}

	/**
	 * Whether an ad shown under these filters matches the current ones.
	 */
	public boolean a(f pCurrent) {
		return a == pCurrent.a;
	}
}
