/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): the ad request. e() counts a try
 * in a_3; it is done once f() stops it.
 */
package com.purplebrain.adbuddiz.sdk.g;

public class h {
	public i c_4 = null;
	public int a_3 = 0;
	b listener = null;
	boolean done = false;

	public void a(b pListener) {
		listener = pListener;
	}

	public void e() {
		a_3++;
	}

	public boolean a() {
		return done;
	}

	public void f() {
		done = true;
	}
}
