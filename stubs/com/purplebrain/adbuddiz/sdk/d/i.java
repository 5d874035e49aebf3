/*
 * Stand-in (the ad service is not rebuilt here; this contacts nothing): the configuration provider. It has
 * a configuration once a(b) hands it one, as the ad server's answer would.
 */
package com.purplebrain.adbuddiz.sdk.d;

import com.purplebrain.adbuddiz.sdk.e.b;

public class i {
	private static final i INSTANCE = new i();
	b configuration = null;
	j listener = null;

	public static i a() {
		return INSTANCE;
	}

	public b b() {
		return configuration;
	}

	public void a(b pConfiguration) {
		configuration = pConfiguration;
	}

	public void c() throws com.purplebrain.adbuddiz.sdk.b.g {
		if (configuration == null)
			throw new com.purplebrain.adbuddiz.sdk.b.g();
	}

	public void a(j pListener) {
		listener = pListener;
	}
}
